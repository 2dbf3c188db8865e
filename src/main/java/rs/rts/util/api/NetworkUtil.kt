/*
 * Turns a caught networking exception into a pair of a status code and a printable message, after
 * printing its stack trace. Ktor redirect, client and server errors keep their real HTTP status.
 * Any other IllegalStateException gives -1, an unknown host gives 503 and a missing connection
 * gives 0.
 */
package rs.rts.util.api

import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.RedirectResponseException
import io.ktor.client.features.ServerResponseException
import rs.rts.util.exception.RtsNoInternetException
import java.net.UnknownHostException

fun ktorResponseExceptionMessage(e: IllegalStateException): Pair<Int, String> {
    e.printStackTrace()
    return when (e) {
        is RedirectResponseException -> {
            Pair(e.response.status.value, "Error: ${e.response.status.description}")
        }
        is ClientRequestException -> {
            Pair(e.response.status.value, "Error: ${e.response.status.description}")
        }
        is ServerResponseException -> {
            Pair(e.response.status.value, "Error: ${e.response.status.description}")
        }
        else -> {
            // Covers IllegalStateException not thrown by the three Ktor response types above.
            Pair(-1, "Error: ${e.message}")
        }
    }
}

fun ktorResponseUnknownHostExceptionMessage(e: UnknownHostException): Pair<Int, String> {
    e.printStackTrace()
    return Pair(503, "Error: Unknown host. ${e.message}")
}

fun ktorResponseNoInternetExceptionMessage(e: RtsNoInternetException): Pair<Int, String> {
    e.printStackTrace()
    return Pair(0, "Error: No internet connection. ${e.message}")
}
