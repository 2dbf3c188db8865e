/*
 * Serializable search response holding a list of stories, typed as an HttpStatusResponse.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(val stories: List<Story>): HttpStatusResponse()
