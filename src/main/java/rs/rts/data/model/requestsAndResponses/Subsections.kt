/*
 * Decodes one subsection; all four keys have no default, though type may be null.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class Subsections(
    val id: Long,
    val title: String,
    val link: String,
    val type: String?
)
