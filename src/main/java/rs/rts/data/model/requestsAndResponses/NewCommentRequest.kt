/*
 * Serializable payload for posting a new comment; every field has a default, so keys missing from
 * decoded JSON fall back to an empty string or zero.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class NewCommentRequest(
    val nickName: String = "",
    val subject: String = "",
    val body: String = "",
    val topicId: Long = 0,
    val replyId: Long = 0
)
