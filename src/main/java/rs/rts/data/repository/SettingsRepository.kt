/*
 * Declares the fetch of top navigation settings for a letter variant.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.TopNavigationSection

interface SettingsRepository {

    suspend fun getTopNavigationSettings(letterExtension: String?): TopNavigationSection
}
