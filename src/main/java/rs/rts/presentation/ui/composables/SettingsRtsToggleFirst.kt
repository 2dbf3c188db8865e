package rs.rts.presentation.ui.composables

/**
 * Forwards key and value unchanged to the supplied toggle callback.
 */
internal class SettingsRtsToggleFirst constructor(
    private val onToggleClick: (String, String) -> Unit
) : ((String /* = java.lang.String */, String /* = java.lang.String */) -> Unit) {
    
    override fun invoke(key: String /* = java.lang.String */, value: String /* = java.lang.String */) =
        onToggleClick(key, value)
}
