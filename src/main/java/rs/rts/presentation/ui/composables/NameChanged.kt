/*
 * Builds a text-change callback that stores each new value in the name state.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

fun nameChanged(name: MutableState<String>): (String) -> Unit = {
    name.value = it
}
