/*
 * Loads one story over HTTP and hands back a StoryLoadResponse in place of propagating the
 * failures that getStory catches. The method checks connectivity first, then issues a GET to the
 * given link. On success, the client's deserialized body is returned. Each caught exception is
 * mapped onto one pre-built response object, which gets a status code and, in the no-internet
 * case, a message.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import rs.rts.data.model.requestsAndResponses.StoryLoadResponse
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class StoryRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
) : StoryRepository {

    override suspend fun getStory(storyLink: String): StoryLoadResponse {


        // Built up front so every catch branch can mutate the same instance, which is returned
        // only after a caught exception.
        val errorLoadResponse = StoryLoadResponse()
        try {

            errorLoadResponse.apply { statusCode = 200 }
            // Throwing here routes the offline case into the RtsNoInternetException branch, so no
            // request is attempted.
            if (!appNetworkStatus.isNetworkAvailable()) throw RtsNoInternetException()

            return client.get<StoryLoadResponse> { url(storyLink) }

        } catch (illegalState: IllegalStateException) {

            // The helper returns a code and message pair, and only the code is kept on the
            // response, while the message is just printed.
            val (statusCode, message) = ktorResponseExceptionMessage(illegalState)
            println(message)
            errorLoadResponse.apply { this.statusCode = statusCode }

        } catch (noInternet: RtsNoInternetException) {

            val (statusCode, message) = ktorResponseNoInternetExceptionMessage(noInternet)
            println(message)
            errorLoadResponse.apply {
                this.statusCode = statusCode
                // This is the only branch that sets a message, and it uses the fixed constant
                // rather than the helper's returned text.
                this.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
            }

        } catch (unknownHost: UnknownHostException) {

            val (statusCode, message) = ktorResponseUnknownHostExceptionMessage(unknownHost)
            println(message)
            errorLoadResponse.apply { this.statusCode = statusCode }

        } catch (socketException: SocketException) {
            socketException.printStackTrace()
            // Socket, SSL-peer and generic failures have no mapping helper and all report status
            // 0.
            errorLoadResponse.apply { statusCode = 0 }

        } catch (sslPeerUnverified: SSLPeerUnverifiedException) {

            sslPeerUnverified.printStackTrace()

            errorLoadResponse.apply { statusCode = 0 }

        } catch (e: Exception) {

            e.printStackTrace()
            errorLoadResponse.apply { statusCode = 0 }

        }
        return errorLoadResponse

    }

}
