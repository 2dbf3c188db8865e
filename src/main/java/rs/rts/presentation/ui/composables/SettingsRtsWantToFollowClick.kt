/*
 * Click handler for the want-to-follow section header. For example, opening this section while
 * settings is open sets settings back to false.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

internal class SettingsRtsWantToFollowClick(
    private val expStateWantToFollow: MutableState<Boolean>,
    private val expStateSettings: MutableState<Boolean>,
    private val expStateNotification: MutableState<Boolean>
) : (() -> Unit) {
    
    override fun invoke(): Unit =
        onClick()
    
    // Toggles this section and collapses the other two
    fun onClick() {
        expStateWantToFollow.value = !expStateWantToFollow.value
        expStateSettings.value = false
        expStateNotification.value = false
    }
}
