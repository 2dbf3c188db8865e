/*
 * Serializable home page payload of sections, with matches and medals defaulting to null when
 * omitted.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class HomePageResponse(
    var sections: List<HomePageSection>,
    val matches: Matches? = null,
    val medals: Medals? = null
) : HttpStatusResponse()
