/*
 * Builds a callback that empties the body state each time it is invoked.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

fun clearBodyAction(body: MutableState<String>): () -> Unit = {
    body.value = ""
}
