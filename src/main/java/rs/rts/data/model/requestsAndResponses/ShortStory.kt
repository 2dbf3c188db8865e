/*
 * Holds four nullable strings, each defaulting to empty when omitted from input.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class ShortStory(
    val date: String? = "",
    val time: String? = "",
    val title: String? = "",
    val anchor: String? = "",
)
