/*
 * Serializable section whose nested subsections are read from the JSON key sections.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Sections (

    val id: Long,
    val title: String,
    val link: String? = null,
    @SerialName("sections")
    var subsections: List<Subsections> = emptyList(),
    @Transient
    var selected: Boolean = false,
    @Transient
    var following: Boolean = true,
    val iconPath: String?,
    val type: String?,
    val baseUrl: String?

)
