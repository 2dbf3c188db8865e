/*
 * Serializable response with a required latest list and optional base URL, matches and medals,
 * plus an inherited status code.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class HomeSection(
    val latest: List<Latest>,

    val baseUrl: String? = "https://www.rts.rs",
    val matches: Matches? = null,
    val medals: Medals? = null
) : HttpStatusResponse()
