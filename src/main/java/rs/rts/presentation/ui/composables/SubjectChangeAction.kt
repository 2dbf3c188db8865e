/*
 * Callback object that writes each received string into the shared subject state.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

class SubjectChangeAction(private val subject: MutableState<String>): (String) -> Unit {

    override fun invoke(it: String) {
        subject.value = it
    }
}
