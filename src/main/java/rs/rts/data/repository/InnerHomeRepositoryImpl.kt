/*
 * Loads one section's inner home page with Ktor after checking network availability. A successful
 * call returns the parsed body. Any caught exception instead yields a fallback response with an
 * empty list, an error status code and, when there is no connectivity, a default message, so the
 * method does not throw these errors.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url

import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLPeerUnverifiedException

import rs.rts.data.model.requestsAndResponses.HomePageResponse
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class InnerHomeRepositoryImpl(private val client: HttpClient, private val appNetworkStatus: AppNetworkStatus) : InnerHomeRepository {
    override suspend fun getInnerHomePage(sectionId: Long, letterExtension: String?): HomePageResponse {
        // Fallback response returned with an error status code when the request fails
        val homePageResponse = HomePageResponse(ArrayList(), null)
        try {
            // The success path returns the parsed body, not this object, and every catch branch
            // below overwrites this value.
            homePageResponse.statusCode = 200
            // Throwing here sends control to the no-internet branch, which also sets the default
            // message.
            if (!appNetworkStatus.isNetworkAvailable()) throw RtsNoInternetException()
            return client.get<HomePageResponse> {
                // A null letterExtension sends an empty lang parameter.
                url("https://www.api-host.example/jsonapi/JsonGetInnerHomepage?sectionId=$sectionId&lang=${letterExtension ?: ""}")
            }
        }
        catch (e: IllegalStateException) {
            // The helper yields a pair whose first value becomes the status code and whose second
            // is only printed.
            ktorResponseExceptionMessage(e).let {
                println(it.second)
                homePageResponse.statusCode = it.first
            }
        }
        catch (e: RtsNoInternetException) {
            ktorResponseNoInternetExceptionMessage(e).let {
                println(it.second)
                homePageResponse.statusCode = it.first
                homePageResponse.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
            }
        }
        catch (e: UnknownHostException) {
            ktorResponseUnknownHostExceptionMessage(e).let {
                println(it.second)
                homePageResponse.statusCode = it.first
            }
        }
        catch (e: SocketException) {
            // Socket, SSL and all other exceptions map to status 0, and Exception comes last so
            // the earlier, more specific catches match first.
            e.printStackTrace()
            homePageResponse.statusCode = 0
        }
        catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            homePageResponse.statusCode = 0
        }
        catch (e: Exception) {
            e.printStackTrace()
            homePageResponse.statusCode = 0
        }
        return homePageResponse
    }
}
