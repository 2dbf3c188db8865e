/*
 * Holds one story record's fields, decoded from serialized input by kotlinx.serialization.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Absent text fields decode to empty strings and explicit nulls stay null, while id, video and
 * numberOfComments have no defaults, so decoding fails without them.
 */
@Serializable
data class Latest constructor(
    val id: Long,
    val date: String? = "",
    val storyLoad: String? = "",
    val video: Boolean,
    val place: String? = "",
    val title: String? = "",
    val category: String? = "",
    val categoryLink: String? = "",
    val lead: String? = "",
    val numberOfComments: Int,
    val thumb: String? = "",
    val viewMobileLink: String? = "",
    val releaseTime: String? = "",
)
