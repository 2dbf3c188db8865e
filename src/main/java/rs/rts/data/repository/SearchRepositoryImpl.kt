/*
 * Fetches search results for a text and letter variant and returns a SearchResponse instead of
 * throwing for any Exception it meets. Offline it makes no request. Otherwise the decoded server
 * answer replaces the empty starting object. A caught failure sets statusCode on that empty
 * object, and for no connection it also sets a default message.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url

import java.net.SocketException
import java.net.URLEncoder
import java.net.UnknownHostException

import javax.net.ssl.SSLPeerUnverifiedException

import rs.rts.data.model.requestsAndResponses.SearchResponse
import rs.rts.util.Constants
import rs.rts.util.api.ApiRoutes
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class SearchRepositoryImpl(private val client: HttpClient, private val appNetworkStatus: AppNetworkStatus) : SearchRepository {

    /**
     * Failures come back as a response with no stories and an error statusCode, as in the sibling
     * repositories.
     */
    override suspend fun getSearchResults(searchText: String?, letterExtension: String?): SearchResponse {
        var responseObj = SearchResponse(emptyList())
        try {
            responseObj.statusCode = 200
            if (!appNetworkStatus.isNetworkAvailable()) throw RtsNoInternetException()
            responseObj = client.get {
                // The text is form-encoded in UTF-8, so "a b" becomes "a+b". A null text or
                // extension adds nothing to the URL.
                url(ApiRoutes.BASE_URL + ApiRoutes.SEARCH_URL + URLEncoder.encode(searchText ?: "", "UTF-8") +
                        ApiRoutes.LETTER_APPENDING_URL_EXTENSION + (letterExtension ?: ""))
            }
        } catch (e: IllegalStateException) {
            // Ktor's response exceptions for 3xx to 5xx answers are IllegalStateExceptions, so
            // HTTP error statuses land here. The helper's first value becomes the status code and
            // its second is printed.
            ktorResponseExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
            }
        } catch (e: RtsNoInternetException) {
            ktorResponseNoInternetExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
                responseObj.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
            }
        } catch (e: UnknownHostException) {
            ktorResponseUnknownHostExceptionMessage(e).apply {
                println(second)
                responseObj.statusCode = first
            }
        } catch (e: SocketException) {
            // Socket, TLS peer and other failures carry no HTTP status, so they report 0.
            e.printStackTrace()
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
