/*
 * Holds one comment as decoded by kotlinx.serialization, with its replies nested as the same type,
 * so a thread forms a tree.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input keep it, and nullable types also
 * accept explicit nulls.
 */
@Serializable
data class CommentsResult(
    val date: String? = "",
    val subject: String? = "",
    val isVisible: Boolean? = false,
    val votesYes: Int? = 0,
    val body: String? = "",
    val isTrash: Boolean? = false,
    val numberOfResponses: Int? = 0,
    val votesNo: Int? = 0,
    val profileId: Int? = 0,
    val nickname: String? = "",
    val votes: Int? = 0,
    val id: Long? = 0L,
    val time: String? = "",
    val username: String? = "",
    val responses: List<CommentsResult?> = emptyList()
)
