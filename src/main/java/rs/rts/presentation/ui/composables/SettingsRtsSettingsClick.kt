/*
 * Click handler for the settings section header. It flips its own flag and closes the other two,
 * so tapping a header that is already open leaves all three sections collapsed.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

internal class SettingsRtsSettingsClick(
    private val expStateSettings: MutableState<Boolean>,
    private val expStateWantToFollow: MutableState<Boolean>,
    private val expStateNotification: MutableState<Boolean>
) : (() -> Unit) {
    
    override fun invoke(): Unit =
        onClick()
    
    // Toggles this section and collapses the other two
    fun onClick() {
        expStateSettings.value = !expStateSettings.value
        expStateWantToFollow.value = false
        expStateNotification.value = false
    }
}
