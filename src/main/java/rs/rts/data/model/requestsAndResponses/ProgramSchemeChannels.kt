/*
 * Pairs a channel name with its schedule list, and either field becomes empty when it is absent.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

@Serializable
data class ProgramSchemeChannels(
    val schedule: List<ProgramSchemeChannelSchedule>? = emptyList(),
    val channel: String? = "",
)
