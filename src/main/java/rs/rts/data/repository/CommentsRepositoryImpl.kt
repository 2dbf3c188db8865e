/*
 * Fetches one story's comments over HTTP and never throws: every failure becomes an empty
 * CommentsResponse carrying a status code. getComments checks AppNetworkStatus first, then lets
 * Ktor decode the body. Each exception type maps to its own code, and three of them get that code
 * from helper functions.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get

import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLPeerUnverifiedException

import rs.rts.data.model.requestsAndResponses.CommentsResponse
import rs.rts.data.model.requestsAndResponses.HttpStatusResponse
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class CommentsRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
) : CommentsRepository {

    override suspend fun getComments(storyId: Long): CommentsResponse {

        // Returned only when a catch runs, with result left empty so a failure yields no comments.
        val response = CommentsResponse(result = listOf())

        response.apply {
            statusCode = 200
        }

        try {
            // Checked before any request, so an offline device reaches the no-internet branch
            // without sending one.
            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()

            // The body is decoded into CommentsResponse, the function's return type. The storyId
            // goes into the query string as is, so 42 gives a URL ending in storyId=42.
            return client.get("https://www.broadcaster.example/jsonapi/JsonGetComments?storyId=${storyId}")
        } catch (e: IllegalStateException) {
            // The helper returns a pair. Only its code is stored on the response; the text is only
            // printed.
            ktorResponseExceptionMessage(e).also { (errorCode, message) ->
                println(message)
                response.apply {
                    statusCode = errorCode
                }
            }
        } catch (e: RtsNoInternetException) {
            ktorResponseNoInternetExceptionMessage(e).also { (errorCode, message) ->
                println(message)
                response.apply {
                    statusCode = errorCode
                    // Only this branch also sets message, so the caller gets a fixed text besides
                    // the code.
                    this.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
                }
            }
        } catch (e: UnknownHostException) {
            ktorResponseUnknownHostExceptionMessage(e).also { (errorCode, message) ->
                println(message)
                response.apply {
                    statusCode = errorCode
                }
            }
        } catch (e: SocketException) {
            // Socket errors, SSL peer errors and any other Exception all end with status 0.
            e.printStackTrace()
            response.apply {
                statusCode = 0
            }
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            response.apply {
                statusCode = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            response.apply {
                statusCode = 0
            }
        }
        return response
    }
}
