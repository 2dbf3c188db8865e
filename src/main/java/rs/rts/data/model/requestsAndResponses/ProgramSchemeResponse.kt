/*
 * Response that adds the channel list to HttpStatusResponse, and the list is empty when absent.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class ProgramSchemeResponse(
    val channels: List<ProgramSchemeChannels>? = emptyList(),
): HttpStatusResponse()
