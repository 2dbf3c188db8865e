/*
 * Serializable notification model carrying text, links, id and category.
 */
package rs.rts.data.model.requestsAndResponses

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to defaults: empty strings, id 0.
 */
@Serializable
data class NotificationPayload(
    var subtext: String = "",
    var shareLink: String = "",
    var id: Long = 0,
    var category: String = "",
    var title: String = "",
    var mobileLink: String = "",
    var lead: String = "",
    var anchor: String = "",
) : HttpStatusResponse()
