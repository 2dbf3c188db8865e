/*
 * Handles a change to the notification switch. Turning it on subscribes through the view model
 * only when the permission is already granted; otherwise it asks for the permission or opens the
 * app's system settings page. Turning it off unsubscribes and unchecks right away.
 */
package rs.rts.presentation.ui.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rs.rts.presentation.viewModel.SettingsViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class NotificationSubscriptionToggle(
	private val permissionState: PermissionState,
	private val viewModel: SettingsViewModel,
	private val coroutineScope: CoroutineScope,
	private val context: Context,
	private val notificationsChecked: MutableState<Boolean>,
) : (Boolean) -> Unit {
	override fun invoke(checked: Boolean) {
		if (checked) {
			if (permissionState.status.isGranted) {
				viewModel.handleNotificationSubscription(true)
				// The switch state changes only after subscribing, so the request and settings
				// branches below leave it as it was.
				notificationsChecked.value = checked
			} else if (permissionState.status.shouldShowRationale) {
				// This branch does not handle the request's outcome, so no subscription follows
				// from it.
				coroutineScope.launch {
					permissionState.launchPermissionRequest()
				}
			} else if (!permissionState.status.isGranted && !permissionState.status.shouldShowRationale) {
				// Permission can no longer be requested in-app: open the app's system settings
				try {
					val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
					// Starting an activity from a context that may not be an Activity needs a new
					// task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					// The package URI opens this app's own details page.
					intent.data = Uri.fromParts("package", context.packageName, null)
					context.startActivity(intent)
				} catch (e: Exception) {
					// If settings cannot be opened, the error is only printed and the switch keeps
					// its state.
					e.printStackTrace()
				}
			} else {
				coroutineScope.launch {
					permissionState.launchPermissionRequest()
				}
			}
		} else {
			// Unsubscribing needs no permission, so it is applied at once.
			viewModel.handleNotificationSubscription(false)
			notificationsChecked.value = checked
		}
	}
}
