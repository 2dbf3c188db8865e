/*
 * Tests push handling in three steps: FBSMessagingService turns a message into a notification,
 * MainActivity opens StoryActivity from the extras of the launch intent, and the first run asks
 * for the notification permission once. Started activities are read from Robolectric's shadow of
 * MainActivity.
 */
package rs.rts

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.rts.presentation.ui.MainActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.service.FBSMessagingService
import rs.rts.testing.Host
import rs.rts.testing.waitUntil
import rs.rts.util.Constants

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Getters, so each read uses the current test's application and NotificationManager.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RTSApplication>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        Host.start()
    }

    /**
     * Launches MainActivity with the intent and drains every started activity, returning the first
     * StoryActivity intent or null.
     */
    private fun storyOpenedBy(intent: Intent): Intent? {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == StoryActivity::class.java.name }
    }

    /** J18: a message with id and anchor posts a notification whose tap opens the story; one without an anchor is posted too. */
    @Test
    fun messageNotifiesAndOpensTheStory() {
        val service = Robolectric.buildService(FBSMessagingService::class.java).create().get()
        // The notification channel must exist once the service is created and given a token.
        service.onNewToken("token")
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(Constants.NOTIFICATION_CHANNEL_ID))
        // A message with an id and no anchor still posts a notification.
        service.onMessageReceived(RemoteMessage.Builder("rts").addData("id", "1001").build())
        assertEquals(1, notifications.allNotifications.size)
        service.onMessageReceived(RemoteMessage.Builder("rts").addData("id", "1001").addData("anchor", "2").build())
        // single() holds after the second message, so the anchored message's notification takes
        // the place of the first.
        val notification = notifications.allNotifications.single()
        // savedIntent is the intent wrapped in the notification's PendingIntent, which is fed to
        // MainActivity as a tap would.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val story = storyOpenedBy(tap)!!
        assertEquals(1001L, story.getLongExtra("storyId", 0))
        assertEquals("2", story.getStringExtra("anchor"))
    }

    /** J18: the JSON "message" form opens the story too; a non-numeric id opens nothing instead of ending the app. */
    @Test
    fun messageExtraFormsOpenTheStory() {
        // The "message" extra carries a JSON id as a number and the anchor as a string.
        val json = Intent(app, MainActivity::class.java).putExtra("message", """{"id": 1002, "anchor": "3"}""")
        val story = storyOpenedBy(json)!!
        assertEquals(1002L, story.getLongExtra("storyId", 0))
        assertEquals("3", story.getStringExtra("anchor"))
        // A storyId of "abc" opens no story, and the test reaching this assertion shows the launch
        // did not end the app.
        assertNull(storyOpenedBy(Intent(app, MainActivity::class.java).putExtra("storyId", "abc")))
    }

    /** J19: the first run asks for the permission; a denial shows the snackbar and the prompt is not repeated. */
    @Test
    fun firstRunAsksForTheNotificationPermissionOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // On the first run, the first activity started is the system permission request.
        val request = shadowOf(main).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        // -1 is PERMISSION_DENIED, so this delivers a denial of POST_NOTIFICATIONS.
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(-1)))
        waitUntil { true }
        assertNotNull(main.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_text))
        // After the prompt, the ViewModel no longer reports a first run.
        assertFalse(main.homeViewModel.isFirstRun())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second launch starts no permission request.
        assertNull(generateSequence { shadowOf(again).nextStartedActivity }.firstOrNull { it.action == request.action })
    }
}
