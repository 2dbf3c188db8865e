/*
 * Click handler for the notification section header. Together with its want-to-follow and settings
 * siblings, it works the three expand flags accordion style.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

internal class SettingsRtsNotificationClick(
    private val expStateNotification: MutableState<Boolean>,
    private val expStateWantToFollow: MutableState<Boolean>,
    private val expStateSettings: MutableState<Boolean>
) : (() -> Unit) {
    
    override fun invoke(): Unit =
        onClick()
    
    // Toggles this section and collapses the other two
    fun onClick() {
        // For example, if settings is open and notification is closed, one tap sets notification
        // to true and sets settings and want-to-follow to false.
        expStateNotification.value = !expStateNotification.value
        expStateWantToFollow.value = false
        expStateSettings.value = false
    }
}
