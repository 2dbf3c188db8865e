/*
 * Builds a send callback that reads all three states when invoked, not when built, and passes
 * their current values to onSend.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

fun sendAction(
    onSend: (name:String, subject:String, body:String) -> Unit,
    nameState: MutableState<String>,
    subjectState: MutableState<String>,
    bodyState: MutableState<String>
): () -> Unit = {
    onSend(
        nameState.value,
        subjectState.value,
        bodyState.value
    )
}
