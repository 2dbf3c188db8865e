package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input that lacks any of them;
 * baseUrl may be null or empty.
 */
@Serializable
data class HomePageSection (
    val stories:List<Story> = listOf(),
    val id:Long =0,
    val title:String = "",
    val showSectionTitle:Boolean =true,
    val baseUrl:String? = "",
    val type: String? = null,
    val sectionId:Long = 0
)
