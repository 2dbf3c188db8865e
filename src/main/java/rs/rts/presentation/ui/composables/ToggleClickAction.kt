/*
 * Wraps a key/value callback and forwards both strings unchanged on each call.
 */
package rs.rts.presentation.ui.composables

class ToggleClickAction(
    private val onToggleClick: (String, String) -> Unit
) : (String, String) -> Unit {

    override fun invoke(key: String, value: String) {
        onToggleClick(key, value)
    }
}
