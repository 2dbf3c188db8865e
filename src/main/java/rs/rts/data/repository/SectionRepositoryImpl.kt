/*
 * Fetches a news section's stories over HTTP with a Ktor client after checking that the network is
 * available. getSection sends the paging values as a POST body and wraps the outcome in a Result.
 * getSectionStories sends them in a GET query string and returns a HomeSection, reporting failures
 * through its statusCode and message. Both paths turn missing internet, unknown host and
 * response-body errors into messages from the ktorResponse helpers and print them.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import rs.rts.data.model.requestsAndResponses.HomeSection
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.Result
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class SectionRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
) : SectionRepository {

    @Deprecated("post request is deprecated on server side")
    override suspend fun getSection(
        sectionId: Long,
        pageSize: Int,
        position: Int,
        letterExtension: String?
    ): Result<HomeSection> {
        // The paging values go in the request body, so the URL carries only sectionId and lang.
        val reqData: HashMap<String, Int> = hashMapOf(
            "pageSize" to pageSize,
            "position" to position
        )

        return try {
            // Checking first means an offline device fails at once through the
            // RtsNoInternetException branch, without trying a connection.
            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()

            // A null letterExtension gives an empty parameter, ending the URL with "lang=".
            val homeSection = client.post<HomeSection>("https://www.news-portal.example/jsonapi/JsonLatestStories?sectionId=$sectionId&lang=${letterExtension ?: ""}") {
                body = reqData
            }

            Result.Success(homeSection)
        } catch (bodyReceiveGetException: IllegalStateException) {
            // The helper's message is printed, and the caller gets a fixed "Not found"
            // IllegalArgumentException in place of the original exception.
            val (statusCode: Int, errorMessage: String) = ktorResponseExceptionMessage(bodyReceiveGetException)
            println(errorMessage)
            Result.Error(IllegalArgumentException("Not found"))
        } catch (rtsNoInternet: RtsNoInternetException) {
            val (statusCode: Int, errorMessage: String) = ktorResponseNoInternetExceptionMessage(rtsNoInternet)
            println(errorMessage)
            // Offline and unknown-host failures both reach the caller as UnknownHostException and
            // differ only in their message.
            Result.Error(UnknownHostException("No internet"))
        } catch (unknownHost: UnknownHostException) {
            val (statusCode: Int, errorMessage: String) = ktorResponseUnknownHostExceptionMessage(unknownHost)
            println(errorMessage)
            Result.Error(UnknownHostException(Constants.UNKNOWN_HOST_DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun getSectionStories(
        sectionId: Long,
        pageSize: Int,
        position: Int,
        letterExtension: String?,
        baseUrl: String
    ): HomeSection {
        // This starts as an empty section so every catch branch still has something to return. On
        // failure the caller gets an empty list, marked through its statusCode.
        var section = HomeSection(emptyList())
        try {
            section.statusCode = 200

            if (!appNetworkStatus.isNetworkAvailable()) throw RtsNoInternetException()

            section = client.get(
                "${baseUrl}/jsonapi/JsonLatestStories?sectionId=$sectionId&" +
                        "lang=${letterExtension ?: ""}&pageSize=${pageSize}&position=$position"
            )
        } catch (bodyReceiveGetException: IllegalStateException) {
            val (statusCode: Int, errorMessage: String) = ktorResponseExceptionMessage(bodyReceiveGetException)
            println(errorMessage)
            section.statusCode = statusCode
        } catch (rtsNoInternet: RtsNoInternetException) {
            val (statusCode: Int, errorMessage: String) = ktorResponseNoInternetExceptionMessage(rtsNoInternet)
            println(errorMessage)
            section.statusCode = statusCode
            // This is the only branch that also sets a message.
            section.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
        } catch (unknownHost: UnknownHostException) {
            val (statusCode: Int, errorMessage: String) = ktorResponseUnknownHostExceptionMessage(unknownHost)
            println(errorMessage)
            section.statusCode = statusCode
        } catch (socketException: SocketException) {
            socketException.printStackTrace()
            // Socket, SSL and other failures are marked with status code 0.
            section.statusCode = 0
        } catch (sslPeerUnverified: SSLPeerUnverifiedException) {
            sslPeerUnverified.printStackTrace()
            section.statusCode = 0
        } catch (e: Exception) {
            e.printStackTrace()
            section.statusCode = 0
        }

        return section
    }
}
