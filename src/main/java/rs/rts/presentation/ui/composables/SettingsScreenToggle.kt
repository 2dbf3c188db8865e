package rs.rts.presentation.ui.composables

/**
 * Forwards each key and value pair unchanged to onToggleClick.
 */
internal class SettingsScreenToggle constructor(
    private val onToggleClick: (String, String) -> Unit
) : ((String /* = java.lang.String */, String /* = java.lang.String */) -> Unit) {
    
    override fun invoke(key: String /* = java.lang.String */, value: String /* = java.lang.String */) =
        onToggleClick(key, value)
}
