/*
 * Carries a loaded story's links, thumbnail, section and comment count on top of
 * HttpStatusResponse; the defaults fill in keys missing from decoded input.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class StoryLoadResponse(
    val viewMobileLink: String = "",
    val thumb: String = "",
    val section: String = "",
    val shareLink: String = "",
    val numberOfComments: Int = 0,
    val type: String? = ""
): HttpStatusResponse()
