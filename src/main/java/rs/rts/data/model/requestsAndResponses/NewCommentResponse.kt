/*
 * Serializable reply to a new-comment post, adding a result string (empty by default) to
 * HttpStatusResponse.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class NewCommentResponse(val result: String = ""): HttpStatusResponse()
