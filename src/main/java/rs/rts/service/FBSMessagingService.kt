/*
 * Turns each Firebase Cloud Messaging push into a system notification that opens MainActivity with
 * a story ID and anchor taken from the message's data payload. onMessageReceived reads the title
 * and body from the notification part and "id" and "anchor" from the data map, then passes them to
 * sendNotification, which builds the notification and its tap intent. On API 26 and up, both
 * onNewToken and sendNotification create the shared channel through
 * createNotificationChannelIfNotExists, so it exists whichever callback runs first.
 */
package rs.rts.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import rs.rts.R
import rs.rts.presentation.ui.MainActivity
import rs.rts.util.Constants.NOTIFICATION_CHANNEL
import rs.rts.util.Constants.NOTIFICATION_CHANNEL_ID

class FBSMessagingService : FirebaseMessagingService() {

    /**
     * The token is only logged here; the callback is also used to make sure the channel exists
     * before the first push.
     */
    override fun onNewToken(token: String) {
        Log.i(TAG, "onNewToken: $token")
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(notificationManager)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From: ${remoteMessage.from}")
        try {
            // A push without a notification part still posts a notification, with an empty title
            // and body.
            val title = remoteMessage.notification?.title ?: ""
            val body = remoteMessage.notification?.body ?: ""
            // A missing "id" or "anchor" in the data payload falls back to the default.
            val storyId = remoteMessage.data["id"] ?: DEFAULT_NOTIFICATION_ID.toString()
            val anchor = remoteMessage.data["anchor"] ?: ""

            sendNotification(title = title, body = body, id = storyId, anchor = anchor)
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
    }

    private fun sendNotification(
        title: String = "",
        body: String = "",
        id: String = DEFAULT_NOTIFICATION_ID.toString(),
        anchor: String? = DEFAULT_NOTIFICATION_ID.toString()
    ) {
        // Every notification is posted under this one fixed ID, so a new push replaces the one
        // still shown instead of stacking next to it.
        val notificationId = 0
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only the API 26+ channel setup uses this value, and there it is always
        // IMPORTANCE_DEFAULT.
        val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager.IMPORTANCE_DEFAULT
        } else {
            0
        }

        // The builder without a channel ID is for devices below API 26, which have no channels.
        val notificationBuilder = if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(applicationContext)
        }

        // With a fixed request code and FLAG_UPDATE_CURRENT, every push reuses the same
        // PendingIntent and overwrites its extras, so the latest storyId and anchor win.
        val requestCode = 0

        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("storyId", id)
        intent.putExtra("anchor", anchor)
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags)
        // Priority only matters below API 26; from then on the channel's importance decides how
        // the notification is shown.
        val priority = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            NotificationCompat.PRIORITY_HIGH
        } else {
            NotificationCompat.PRIORITY_DEFAULT
        }
        val notification = notificationBuilder
            .setSmallIcon(R.drawable.rts_logo)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(applicationContext, R.color.rts_red))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(priority)
            .setContentIntent(pendingIntent)

        // Makes sure the channel exists right before notify, whether or not onNewToken ran
        // earlier; an existing channel is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(notificationManager, importance)
        }

        notificationManager.notify(
            notificationId /* ID of notification */,
            notification.build()
        )
    }

    private fun initNotificationChannel(
        notificationManager: NotificationManager,
        notificationImportance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        notificationManager.createNotificationChannelIfNotExists(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL,
            notificationImportance
        )
    }

    companion object {
        const val DEFAULT_NOTIFICATION_ID = 0
        private const val TAG = "FCM Notification"
    }
}

/**
 * Builds the channel only when no channel with this ID is registered, so its name, importance,
 * sound and vibration are set once, and later calls change nothing, whatever importance they pass.
 * Both calls in this file pass IMPORTANCE_DEFAULT, so the HIGH default is never used from here.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun NotificationManager.createNotificationChannelIfNotExists(
    channelId: String,
    channelName: String,
    importance: Int = NotificationManager.IMPORTANCE_HIGH
) {
    if (getNotificationChannel(channelId) == null) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.enableVibration(true)
        notificationChannel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        createNotificationChannel(notificationChannel)
    }
}
