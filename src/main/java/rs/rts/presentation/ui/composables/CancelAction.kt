/*
 * Wraps the cancel callback in a new lambda that forwards each invocation to it.
 */
package rs.rts.presentation.ui.composables

fun cancelAction(onCancelClick: () -> Unit): () -> Unit = {
    onCancelClick()
}
