/*
 * Holds a screen's UI state in LiveData and wraps the app's default SharedPreferences, reading and
 * writing the language letter, text size, first-run, database and notification flags. Subclasses
 * push values into the protected uiState, while observers only get the read-only view from
 * uiState(). Notification toggling first checks Google Play Services, then subscribes or
 * unsubscribes the messaging topic and saves the choice in the flag that areNotificationsChecked
 * reads.
 */
package rs.rts.presentation.viewModel

import android.Manifest
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import rs.rts.RTSApplication
import rs.rts.util.Constants

open class BaseViewModel<T>(application: Application) : AndroidViewModel(application) {
    protected val uiState = MutableLiveData<T>()

    fun uiState(): LiveData<T> = uiState

    /**
     * The preferences are looked up again on every access, so no instance is cached.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(
            getApplication<RTSApplication>().applicationContext
        )

    /**
     * commit writes synchronously on the calling thread, unlike the apply calls below.
     */
    fun setPrefs(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).commit()
    }

    val letter: String?
        get() = sharedPreferences.getString(Constants.SP_LETTER, null)

    val textSize: String?
        get() = sharedPreferences.getString(Constants.SP_TEXT_SIZE, Constants.TEXT_SIZE_LAT_NORMAL)

    /**
     * Reads true until setSomeoneMessedUpWithDb(false) stores otherwise.
     */
    val isSomeoneMessedUpWithDb: Boolean
        get() = sharedPreferences.getBoolean(Constants.SOMEONE_MESSED_UP_WITH_DB, true)

    fun setSomeoneMessedUpWithDb(isMessedUp: Boolean) {
        sharedPreferences.edit().putBoolean(Constants.SOMEONE_MESSED_UP_WITH_DB, isMessedUp).apply()
    }

    fun isFirstRun(): Boolean =
        sharedPreferences.getBoolean(Constants.FIRST_RUN, true)

    fun setFirstRunToFalse() {
        sharedPreferences.edit().putBoolean(Constants.FIRST_RUN, false).apply()
    }

    fun areNotificationsChecked(): Boolean =
        sharedPreferences.getBoolean(Constants.NOTIFICATIONS_BOOLEAN, true)

    /**
     * On Android 13 and later only the runtime POST_NOTIFICATIONS permission counts and the stored
     * flag is ignored; on older versions this matches areNotificationsChecked.
     */
    fun areNotificationsEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplication<RTSApplication>().applicationContext.checkSelfPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        sharedPreferences.getBoolean(Constants.NOTIFICATIONS_BOOLEAN, true)
    }

    fun handleNotificationSubscription(isEnabled: Boolean) {
        // Without Play Services nothing is subscribed and the stored flag keeps its previous
        // value.
        if (!checkGoogleApi()) {
            return
        }
        val editor = sharedPreferences.edit()
        if (isEnabled) {
            // The topic tasks are not awaited, so the flag is saved whether or not the
            // subscription change succeeds.
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.NOTIFICATION_TOPIC)
            editor.putBoolean(Constants.NOTIFICATIONS_BOOLEAN, true)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.NOTIFICATION_TOPIC)
            editor.putBoolean(Constants.NOTIFICATIONS_BOOLEAN, false)
        }
        editor.commit()
    }

    private fun checkGoogleApi(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getApplication<RTSApplication>())
        // Any result other than SUCCESS returns false; the toast shows only when the user can
        // resolve the error.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                try {
                    // A letter of "sr" picks the Latin-script text; any other value, null
                    // included, picks the Cyrillic one.
                    val message = when (letter) {
                        "sr" -> "Google Play Servis mora biti instaliran za dobijanje notifikacija"
                        else -> "Гоогле Плеј Сервис мора бити инсталиран за добијање нотификација"
                    }

                    Toast
                        .makeText(getApplication<RTSApplication>(), message, Toast.LENGTH_SHORT)
                        .show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
        return true
    }
}
