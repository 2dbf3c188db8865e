package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import rs.rts.data.model.requestsAndResponses.HomePageResponse
import rs.rts.data.model.requestsAndResponses.TopNavigationSection
import rs.rts.util.Constants
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

class HomeRepositoryImpl(
    /**
     * The Ktor client to be used for making HTTP Requests.
     */
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus
) : HomeRepository {

      /**
     * @Description:
     * This function executes asynchronously in web service, it returns top navigation section.
     *
     * @param letterExtension: String? // language extension added to the request
     * @return TopNavigationSection, or a default one carrying the error status code
     */
    override suspend fun getTopNavigation(letterExtension: String?): TopNavigationSection {
          // Returned only on failure, with an empty list, so callers tell a failed call apart by
          // its statusCode.
          val response = TopNavigationSection(arrayListOf())

        try {
              response.statusCode = 200

              // Offline is detected before any request is sent; the thrown exception lands in its
              // own catch below, which also sets the message.
              if (!appNetworkStatus.isNetworkAvailable())
                  throw RtsNoInternetException()
              // A null letterExtension sends the lang parameter with an empty value.
              val result: TopNavigationSection = client.get {
                  url("https://www.newsportal.example/jsonapi/JsonNavigation?lang=${letterExtension ?: ""}")
              }

              return result
          } catch (e: IllegalStateException) {
              // The helper returns a pair: first is the status code kept on the response, second
              // is the text logged.
              val msg = ktorResponseExceptionMessage(e)
              println(msg.second)
              response.statusCode = msg.first
          } catch (e: RtsNoInternetException) {
                  val msg = ktorResponseNoInternetExceptionMessage(e)
                  println(msg.second)
                  response.statusCode = msg.first
                  response.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
          } catch (e: UnknownHostException) {
                  val msg = ktorResponseUnknownHostExceptionMessage(e)
                  println(msg.second)
                  response.statusCode = msg.first
          } catch (e: SocketException) {
              e.printStackTrace()
            // A status of 0 marks failures that carry no HTTP status.
            response.statusCode = 0
          } catch (e: SSLPeerUnverifiedException) {
              e.printStackTrace()
              response.statusCode = 0
          } catch (e: Exception) {
              e.printStackTrace()
              response.statusCode = 0
          }
        // on failure - return the default response carrying the status code
          return response
    }

    /**
     * @Description:
     * This function executes asynchronously in web service, it returns the home page.
     *
     * @param letterExtension: String? // language extension added to the request
     * @return HomePageResponse, or a default one carrying the error status code
     */
    override suspend fun getHomePage(letterExtension: String?): HomePageResponse {
        // Same pattern as getTopNavigation: this empty default is returned only on failure,
        // carrying the status code set in the matching catch.
        val response = HomePageResponse(arrayListOf(), null)

        try {
            response.statusCode = 200

            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()
            val result: HomePageResponse = client.get {
                url("https://www.newsportal.example/jsonapi/JsonGetHomepage?lang=${letterExtension ?: ""}")
            }

            return result

        } catch (e: IllegalStateException) {
            val msg = ktorResponseExceptionMessage(e)
            println(msg.second)
            response.statusCode = msg.first
        } catch (e: RtsNoInternetException) {
            val msg = ktorResponseNoInternetExceptionMessage(e)
            println(msg.second)
            response.statusCode = msg.first
            response.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
        } catch (e: UnknownHostException) {
            val msg = ktorResponseUnknownHostExceptionMessage(e)
            println(msg.second)
            response.statusCode = msg.first
        } catch (e: SocketException) {
            e.printStackTrace()
            response.statusCode = 0
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            response.statusCode = 0
        } catch (e: Exception) {
            e.printStackTrace()
            response.statusCode = 0
        }
        // on failure - return the default response carrying the status code
        return response
    }



}
