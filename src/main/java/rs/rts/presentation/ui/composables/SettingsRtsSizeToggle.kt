/*
 * SettingsScreen builds one of these around onSetPrefs and hands it to the text-size toggle group.
 */
package rs.rts.presentation.ui.composables

/**
 * Passes key and value straight through to onToggleClick, adding no logic.
 */
internal class SettingsRtsSizeToggle(
    private val onToggleClick: (String, String) -> Unit
) : ((String, String) -> Unit) {
    
    override fun invoke(key: String, value: String) =
        onToggleClick(key, value)
}
