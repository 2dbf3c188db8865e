/*
 * Wraps a back-click callback as a function object that forwards each call.
 */
package rs.rts.presentation.ui.composables

class BackClickAction(
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onBackClick()
    }
}
