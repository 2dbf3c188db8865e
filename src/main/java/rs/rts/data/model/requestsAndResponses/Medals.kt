package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Medal counts and icon URLs of the "oi" pages; absent keys decode to null.
 */
@Serializable
data class Medals(
    val zlato: String? = null,
    val srebro: String? = null,
    val bronza: String? = null,
    val zlatoIcon: String? = null,
    val silverIcon: String? = null,
    val bronzeIcon: String? = null
)
