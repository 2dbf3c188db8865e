package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

/**
 * Writes each new value straight into the shared subject state, unfiltered.
 */
class SubjectChangeAction(subject: MutableState<String>):  (String) -> Unit{
    private var subject: MutableState<String>

    init {
        this.subject = subject
    }

    override fun invoke(it: String) {
        subject.value = it
    }
}
