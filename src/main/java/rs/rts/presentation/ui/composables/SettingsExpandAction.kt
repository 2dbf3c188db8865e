package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

private class SettingsExpandAction(
	private val expStateSettings: MutableState<Boolean>,
	private val expStateWantToFollow: MutableState<Boolean>,
	private val expStateNotification: MutableState<Boolean>,
) : () -> Unit {
	/**
	 * Toggles this section and collapses the other two, so they never stay open alongside it.
	 */
	override fun invoke() {
		expStateSettings.value = !expStateSettings.value
		expStateWantToFollow.value = false
		expStateNotification.value = false
	}
}
