/*
 * Holds one channel schedule entry for kotlinx.serialization; defaults let missing JSON keys
 * decode, and the transient selection fields never get encoded or decoded.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient properties must have defaults, so every decoded entry starts with selected false and
 * indexOfSelectedItem zero.
 */
@Serializable
data class ProgramSchemeChannelSchedule(
    val date: String? = "",
    val id: Long? = 0,
    val time: String? = "",
    val title: String? = "",
    val thumb: String? = "",
    val viewMobileLink: String? = "",
    val story_category: String? = "",
    val jnode_id: Long? = 0,
    val story: Long? = 0,
    @Transient var selected: Boolean? = false,
    @Transient var indexOfSelectedItem: Int = 0,
)
