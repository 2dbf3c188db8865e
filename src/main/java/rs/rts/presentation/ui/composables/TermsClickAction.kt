/*
 * Wraps the terms-and-conditions callback so that each call forwards to it unchanged.
 */
package rs.rts.presentation.ui.composables

class TermsClickAction(
    private val onTermsAndConditionsClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onTermsAndConditionsClick()
    }
}
