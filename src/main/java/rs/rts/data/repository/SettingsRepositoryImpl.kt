/*
 * Fetches the top navigation menu over HTTP and reports failures as a status code on the returned
 * section instead of throwing. An empty placeholder section is built first, so every catch branch
 * has an object to mark. A successful request replaces that placeholder with the decoded response.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import rs.rts.data.model.requestsAndResponses.TopNavigationSection
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class SettingsRepositoryImpl constructor(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
) : SettingsRepository {
    /**
     * A null letterExtension sends an empty lang value. On failure the result is the empty-list
     * placeholder rather than null.
     */
    override suspend fun getTopNavigationSettings(letterExtension: String?): TopNavigationSection {
        var topNavigationMenuSections: TopNavigationSection? = TopNavigationSection(mutableListOf())
        try {
            // This 200 applies only to the placeholder. On success the object is replaced, so the
            // returned code comes from the decoded response.
            topNavigationMenuSections?.statusCode = HttpStatusCode.OK.value
            if (!appNetworkStatus.isNetworkAvailable()) {
                // The offline case goes through its own catch below, which also sets a user-facing
                // message.
                throw RtsNoInternetException()
            } else {
                topNavigationMenuSections =
                    client.get<TopNavigationSection>(urlString = "https://www.newsportal.example/jsonapi/JsonNavigation?lang=${letterExtension ?: ""}")
            }
        } catch (ex: IllegalStateException) {
            // Catch Response exception
            val exceptionMessage = ktorResponseExceptionMessage(ex)
            println(exceptionMessage.second)
            // The helper's pair is read as the status code (first) and the log text (second).
            topNavigationMenuSections?.statusCode = exceptionMessage.first
        } catch (e: RtsNoInternetException) {
            val exceptionMessage = ktorResponseNoInternetExceptionMessage(e)
            println(exceptionMessage.second)
            topNavigationMenuSections?.statusCode = exceptionMessage.first
            topNavigationMenuSections?.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
        } catch (ex: UnknownHostException) {
            val exceptionMessage = ktorResponseUnknownHostExceptionMessage(ex)
            println(exceptionMessage.second)
            topNavigationMenuSections?.statusCode = exceptionMessage.first
        } catch (ex: SocketException) {
            // Socket failures, TLS peer failures and any unmatched exception all get status 0 with
            // only a stack trace.
            ex.printStackTrace()
            topNavigationMenuSections?.statusCode = 0
        } catch (ex: SSLPeerUnverifiedException) {
            ex.printStackTrace()
            topNavigationMenuSections?.statusCode = 0
        } catch (ex: Exception) {
            ex.printStackTrace()
            topNavigationMenuSections?.statusCode = 0
        }
        // The variable is only reassigned from client.get, whose result type is non-null.
        return topNavigationMenuSections!!
    }
}
