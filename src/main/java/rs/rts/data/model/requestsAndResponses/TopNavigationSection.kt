/*
 * Serializable response model holding a mutable list of Sections, built on HttpStatusResponse.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class TopNavigationSection(
    val sections: MutableList<Sections>
) : HttpStatusResponse()
