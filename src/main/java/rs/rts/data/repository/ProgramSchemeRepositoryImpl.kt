/*
 * Fetches one day's TV broadcast schedule over HTTP and returns a ProgramSchemeResponse, turning
 * caught exceptions into a status code instead of throwing them. The network check runs before the
 * request, and each caught exception type sets the status on the default response, which is then
 * returned.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url

import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLPeerUnverifiedException

import rs.rts.data.model.requestsAndResponses.ProgramSchemeResponse
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class ProgramSchemeRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus,
) : ProgramSchemeRepository {

    override suspend fun getProgramScheme(
        date: String,
        letterExtension: String?
    ): ProgramSchemeResponse {
        // Empty-list default that every catch branch writes its status into; it is only replaced
        // when the request succeeds.
        var myResponse = ProgramSchemeResponse(ArrayList())
        try {
            myResponse.statusCode = 200
            if(appNetworkStatus.isNetworkAvailable()) {
                myResponse = client.get {
                    // A null letterExtension gives an empty lang parameter, so a null extension
                    // ends the URL with "&lang=".
                    url("https://www.rts.rs/jsonapi/JsonGetBroadcast?date=$date&tv=true&lang=${letterExtension ?: ""}")
                }
            } else {
                // Thrown here so that being offline goes through the same catch handling as a
                // failed request.
                throw RtsNoInternetException()
            }
        } catch (illegalState: IllegalStateException) {
            // The helper returns a pair: first is the status code, second is the message printed.
            val error = ktorResponseExceptionMessage(illegalState)
            println(error.second)
            myResponse.statusCode = error.first
        } catch (noInternetEx: RtsNoInternetException) {
            val error = ktorResponseNoInternetExceptionMessage(noInternetEx)
            println(error.second)
            myResponse.statusCode = error.first
            myResponse.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
        } catch (unknownHost: UnknownHostException) {
            val error = ktorResponseUnknownHostExceptionMessage(unknownHost)
            println(error.second)
            myResponse.statusCode = error.first
        } catch (socketException: SocketException) {
            // Socket, SSL and any other exception all end with status 0.
            socketException.printStackTrace()
            myResponse.statusCode = 0
        } catch (sslPeerUnverified: SSLPeerUnverifiedException) {
            sslPeerUnverified.printStackTrace()
            myResponse.statusCode = 0
        } catch (ex: Exception) {
            ex.printStackTrace()
            myResponse.statusCode = 0
        }
        return myResponse
    }
}
