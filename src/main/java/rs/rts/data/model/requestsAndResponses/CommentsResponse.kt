/*
 * Serializable comment results, with a total count that defaults to zero when absent.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class CommentsResponse(
    val result: List<CommentsResult>,
    val totalNumberOfComments: Int = 0
) : HttpStatusResponse()
