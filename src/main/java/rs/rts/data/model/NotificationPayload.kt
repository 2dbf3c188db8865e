/*
 * Holds notification fields with private setters, so other code can only read them; each string
 * getter decodes again on every read while the stored field stays encoded, and isExternalLink and
 * storyId default to false and 0.
 */
package rs.rts.data.model

import java.net.URLDecoder

// Text values arrive URL-encoded; getters decode them and fall back to the raw value.
class NotificationPayload {
    private var externalLink: Boolean = false

    var category: String? = null
        get() = try {
            // For example "Breaking+news%21" reads as "Breaking news!"; a malformed escape such as
            // "%G1" throws IllegalArgumentException, and the raw text is returned instead.
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    var title: String? = null
        get() = try {
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    var body: String? = null
        get() = try {
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    var subtext: String? = null
        get() = try {
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    var link: String? = null
        get() = try {
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    val isExternalLink: Boolean
        get() = externalLink

    var storyLoad: String? = null
        get() = try {
            URLDecoder.decode(field, "UTF-8")
        } catch (e: Exception) {
            field
        }
        private set

    var storyId: Long = 0
        private set
}
