/*
 * Switch callback for the notifications setting. It hands the choice to the view model before it
 * copies the new value into the shared checked state.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState
import rs.rts.presentation.viewModel.SettingsViewModel

internal class SettingsRtsNotificationSwitch(
    private val viewModel: SettingsViewModel,
    private val notificationsChecked: MutableState<Boolean>
) :
    (Boolean) -> Unit {

    override fun invoke(value: Boolean): Unit =
        onClick(value)

    fun onClick(value: Boolean) {
        viewModel.handleNotificationSubscription(value)
        notificationsChecked.value = value
    }
}
