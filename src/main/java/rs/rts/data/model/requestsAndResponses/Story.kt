/*
 * Describes one story as a serializable record with a nested ShortStory list.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to each property's default; an explicit null still decodes as null, since
 * every type is nullable.
 */
@Serializable
data class Story(
    val id: Long? = 0L,
    val storyLoad: String? = "",
    val thumb: String? = "",
    val video: Boolean? = false,
    val title: String? = "",
    val category: String? = "",
    val categoryLink: String? = "",
    val lead: String? = "",
    val numberOfComments: Long? = 0L,
    val shortStories: List<ShortStory>? = listOf(),
    val time: String? = "",
    val date: String? = "",
    val viewMobileLink: String? = "",
    val rowType: Long? = 0,
    val link: String? = "",
    val place: String? = ""
)
