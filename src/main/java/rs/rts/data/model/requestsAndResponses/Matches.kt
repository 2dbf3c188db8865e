/*
 * Serializable record holding four optional match strings and a title.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to empty strings, while explicit nulls stay null.
 */
@Serializable
data class Matches(
    val match1: String? = "",
    val match2: String? = "",
    val match3: String? = "",
    val match4: String? = "",
    val title: String? = ""
)
