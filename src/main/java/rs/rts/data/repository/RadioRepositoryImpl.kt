/*
 * Fetches the radio program scheme for a date and language over HTTP without letting exceptions
 * reach the caller. A network check runs first. If it fails, or the request throws, a catch branch
 * records a status code on the pre-built response, so callers check statusCode and message instead
 * of catching errors.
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

class RadioRepositoryImpl(private val client: HttpClient,private val appNetworkStatus: AppNetworkStatus) : RadioSchemeRepository {

    override suspend fun getRadioScheme(date: String?, letterExtension: String?): ProgramSchemeResponse {
        // Built with an empty list so every failure branch has an object to mark and return.
        var responseObj: ProgramSchemeResponse = ProgramSchemeResponse(mutableListOf())
        try {
            responseObj.statusCode = 200
            if(!appNetworkStatus.isNetworkAvailable()){throw RtsNoInternetException()}
            responseObj = client.get<ProgramSchemeResponse> {
               // A null letterExtension sends an empty lang value, while a null date is inserted
               // as the text "null".
               url("https://api.broadcaster.example/jsonapi/JsonGetBroadcast?date=${date}&radio=true&lang=${letterExtension ?: ""}")
            }
        } catch (e: IllegalStateException) {
            // The helper returns a pair: first is the stored status code, second is the logged
            // message.
            ktorResponseExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
            }
        } catch (e: RtsNoInternetException) {
            ktorResponseNoInternetExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
                // Only this branch sets message.
                responseObj.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
            }
        } catch (e: UnknownHostException) {
            ktorResponseUnknownHostExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            // Socket, SSL and any other failure all become status 0 with no message.
            responseObj.statusCode = 0
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            responseObj.statusCode = 0
        } catch (e: Exception) {
            e.printStackTrace()
            responseObj.statusCode = 0
        }
        return responseObj
    }
}
