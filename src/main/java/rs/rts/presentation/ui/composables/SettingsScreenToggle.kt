/*
 * Passes each key and value pair unchanged to the wrapped toggle callback.
 */
package rs.rts.presentation.ui.composables

internal class SettingsScreenToggle(
    private val onToggleClick: (String, String) -> Unit
) : ((String, String) -> Unit) {
    
    override fun invoke(key: String, value: String) =
        onToggleClick(key, value)
}
