/*
 * Abstract serializable base for responses, holding a mutable status code that defaults to 200
 * (OK).
 */
package rs.rts.data.model.requestsAndResponses

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.Serializable

@Serializable
abstract class HttpStatusResponse(
    var statusCode: Int = HttpStatusCode.OK.value
) : NoInternetResponse()
