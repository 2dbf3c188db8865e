package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState

private class WantToFollowExpandAction(
	private val expStateWantToFollow: MutableState<Boolean>,
	private val expStateSettings: MutableState<Boolean>,
	private val expStateNotification: MutableState<Boolean>,
) : () -> Unit {
	/**
	 * Toggles this section and collapses the settings and notification sections, so they never
	 * stay open alongside it.
	 */
	override fun invoke() {
		expStateWantToFollow.value = !expStateWantToFollow.value
		expStateSettings.value = false
		expStateNotification.value = false
	}
}
