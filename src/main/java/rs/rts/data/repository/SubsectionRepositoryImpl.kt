/*
 * Fetches a page of stories for a subsection from a JSON API through the injected Ktor client. It
 * checks the network status first, so an offline call fails without sending a request.
 * getSubsection uses POST and reports failures as a Result.Error with a replacement exception.
 * getSubsectionStories uses GET and never throws; it returns a HomeSection whose statusCode, and
 * sometimes message, describe the failure.
 */
package rs.rts.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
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

class SubsectionRepositoryImpl(
    private val client: HttpClient,
    private val appNetworkStatus: AppNetworkStatus,
) : SubsectionRepository {

    @Deprecated("post request is deprecated on server side")
    override suspend fun getSubsection(
        subsectionId: Long,
        pageSize: Int,
        position: Int,
        letterExtension: String?,

    ): Result<HomeSection> {
        return try {
            val params = hashMapOf(
                "pageSize" to pageSize,
                "position" to position
            )
            // Runs before the request, so an offline device goes straight to the
            // RtsNoInternetException branch, which reports it as an UnknownHostException("No
            // internet").
            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()

            val listData = client.post<HomeSection> {
                url("https://www.news-portal.example/jsonapi/JsonLatestStories?sectionId=$subsectionId&lang=${letterExtension ?: ""}")
                // Paging values go in the POST body as a map, while the section id and language go
                // in the query; a null letterExtension becomes an empty lang value.
                body = params
            }

            Result.Success(listData)
        } catch(illegalState: IllegalStateException){
            // The helper's status code is discarded, so the caller sees only a generic
            // IllegalArgumentException("Not found").
            val (_, message) = ktorResponseExceptionMessage(illegalState)
            println(message)

            val appException = IllegalArgumentException("Not found")
            Result.Error(appException)
        }catch (noInternet: RtsNoInternetException) {


            val (_, message) = ktorResponseNoInternetExceptionMessage(noInternet)
            println(message)

            val appException = UnknownHostException("No internet")
            Result.Error(appException)
        } catch (unknownHost: UnknownHostException) {


                val (_, message) = ktorResponseUnknownHostExceptionMessage(unknownHost)
                println(message)

            val appException = UnknownHostException(Constants.UNKNOWN_HOST_DEFAULT)
            Result.Error(appException)

        }catch (ex: Exception){
            ex.printStackTrace()
            Result.Error(ex)
        }
    }

    override suspend fun getSubsectionStories(
        subsectionId: Long,
        pageSize: Int,
        position: Int,
        letterExtension: String?,
        baseUrl: String,

        ): HomeSection {

        // Placeholder that each catch branch fills in and returns, so callers get a HomeSection
        // rather than an exception.
        var response = HomeSection(emptyList())
        return try {

            response.statusCode = 200



            if (!appNetworkStatus.isNetworkAvailable())
                throw RtsNoInternetException()


            // On success the parsed server object replaces the placeholder, so its fields come
            // from the response body; for example, pageSize 20 and position 40 are sent as
            // pageSize=20&position=40 in the query.
            response = client.get<HomeSection>(
                urlString = "${baseUrl}/jsonapi/JsonLatestStories?sectionId=$subsectionId&lang=${letterExtension ?: ""}&pageSize=$pageSize&position=$position")


            return response


        } catch(illegalState: IllegalStateException){
            val (statusCode, message) = ktorResponseExceptionMessage(illegalState)
            println(message)

            response.statusCode = statusCode
            return response

        }catch (noInternet: RtsNoInternetException) {


            val (statusCode, message) = ktorResponseNoInternetExceptionMessage(noInternet)
            println(message)

            response.statusCode = statusCode
            // Only the offline branch also sets a user-facing message.
            response.message = Constants.NO_INTERNET_CONNECTION_DEFAULT

            return response

        } catch (unknownHost: UnknownHostException) {
            val (statusCode, message) = ktorResponseUnknownHostExceptionMessage(unknownHost)
            println(message)

            response.statusCode = statusCode
            return response

        } catch (socketExc: SocketException){

            socketExc.printStackTrace()

            // These failures carry no HTTP status, so each reports 0, and only the printed stack
            // trace tells them apart.
            response.statusCode = 0
            return response
        }catch (sslPeerUnverified: SSLPeerUnverifiedException){

            sslPeerUnverified.printStackTrace()

            response.statusCode = 0
            return response
        }catch (ex: Exception){

            ex.printStackTrace()

            response.statusCode = 0
            return response
        }
    }
}
