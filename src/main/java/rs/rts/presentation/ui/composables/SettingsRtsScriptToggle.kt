/*
 * SettingsScreen builds one of these around onSetPrefs and hands it to the script toggle group.
 */
package rs.rts.presentation.ui.composables

/**
 * Forwards key and value unchanged to the supplied toggle callback.
 */
internal class SettingsRtsScriptToggle(
    private val onToggleClick: (String, String) -> Unit
) : ((String, String) -> Unit) {
    
    override fun invoke(key: String, value: String) =
        onToggleClick(key, value)
}
