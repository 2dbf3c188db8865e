/*
 * Click lambda that forwards each tap to the terms-and-conditions callback.
 */
package rs.rts.presentation.ui.composables

internal class SettingsScreenTermsClick(
    private val onTermsAndConditionsClick: () -> Unit
) : (() -> Unit) {

    override fun invoke(): Unit =
        onClick()

    fun onClick() {
        onTermsAndConditionsClick()
    }
}
