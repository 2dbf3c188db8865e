package rs.rts.presentation.ui.composables

/**
 * Passes key and value straight through to onToggleClick, adding no logic.
 */
internal class SettingsRtsToggleSecond constructor(
    private val onToggleClick: (String, String) -> Unit
) : ((String /* = java.lang.String */, String /* = java.lang.String */) -> Unit) {
    
    override fun invoke(key: String /* = java.lang.String */, value: String /* = java.lang.String */) =
        onToggleClick(key, value)
}
