/*
 * Posts a comment as JSON and reports the outcome as a NewCommentResponse instead of throwing for
 * the handled failure kinds. A network check runs first, so an offline device never calls the HTTP
 * client. Caught failures carry status 0, except the IllegalStateException case, which takes its
 * code from a helper; other exceptions propagate.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLPeerUnverifiedException

import rs.rts.data.model.requestsAndResponses.NewCommentRequest
import rs.rts.data.model.requestsAndResponses.NewCommentResponse
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class NewCommentRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
): NewCommentRepository {

    override suspend fun sendComment(newCommentRequest: NewCommentRequest): NewCommentResponse {
        return try {
            // Throwing here routes the offline case into the RtsNoInternetException handler below,
            // so it gets the same response shape as the other handled failures.
            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()

            val request = client.post<HttpResponse>("https://www.broadcaster.example/jsonapi/JsonPutComments") {
                contentType(ContentType.Application.Json)
                body = newCommentRequest
            }

            NewCommentResponse(
                result = "SUCCESS"
            ).apply { 
                // The status comes from whatever response arrived, and the result says "SUCCESS"
                // whatever that code is.
                statusCode = request.status.value
            }
        } catch (e: IllegalStateException) {
            // The helper's result is split into a status code and a message, and the message
            // becomes the result text.
            val (code, msg) = ktorResponseExceptionMessage(e)
            println(msg)
            return NewCommentResponse(
                result = msg
            ).apply {
                statusCode = code
            }
        } catch (e: RtsNoInternetException) {
            val (_, msg) = ktorResponseNoInternetExceptionMessage(e)
            println(msg)
            return NewCommentResponse(
                result = "No internet"
            ).apply {
                // Zero marks a failure with no HTTP response, so callers can tell it apart from
                // real status values such as 200.
                statusCode = 0
                message = Constants.NO_INTERNET_CONNECTION_DEFAULT
            }
        } catch (e: UnknownHostException) {
            val (_, msg) = ktorResponseUnknownHostExceptionMessage(e)
            println(msg)
            return NewCommentResponse(
                result = Constants.UNKNOWN_HOST_DEFAULT
            ).apply {
                statusCode = 0
                message = Constants.UNKNOWN_HOST_DEFAULT
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            return NewCommentResponse(
                result = "No internet"
            ).apply {
                statusCode = 0
            }
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            return NewCommentResponse(
                result = "No internet"
            ).apply {
                statusCode = 0
            }
        }
    }
}
