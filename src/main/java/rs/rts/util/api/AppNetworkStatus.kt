/*
 * Reads the active network from ConnectivityManager again on every call, so the answer follows the
 * current connection.
 */
package rs.rts.util.api

import android.content.Context
import android.net.ConnectivityManager

/**
 * Asks the system's connectivity service whether the active network is connected.
 */
class AppNetworkStatus(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, and comparing with true turns it into false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
