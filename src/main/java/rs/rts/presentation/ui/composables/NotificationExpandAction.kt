package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

private class NotificationExpandAction(
	private val expStateNotification: MutableState<Boolean>,
	private val expStateWantToFollow: MutableState<Boolean>,
	private val expStateSettings: MutableState<Boolean>,
) : () -> Unit {
	/**
	 * Toggles this section and closes the other two, so they never stay open alongside it.
	 */
	override fun invoke() {
		expStateNotification.value = !expStateNotification.value
		expStateWantToFollow.value = false
		expStateSettings.value = false
	}
}
