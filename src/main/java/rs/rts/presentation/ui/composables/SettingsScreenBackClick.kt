/*
 * Wraps the screen's back callback as a click lambda that forwards each call.
 */
package rs.rts.presentation.ui.composables

internal class SettingsScreenBackClick(
    private val onBackClick: () -> Unit
) :
    (() -> Unit) {

    override fun invoke(): Unit =
        onClick()

    fun onClick() {
        onBackClick()
    }
}
