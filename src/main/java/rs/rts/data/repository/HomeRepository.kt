/*
 * Declares suspending calls loading the home page and its top navigation, each for an optional
 * letterExtension.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.HomePageResponse
import rs.rts.data.model.requestsAndResponses.TopNavigationSection

interface HomeRepository {

    suspend fun getHomePage(letterExtension: String?): HomePageResponse

    suspend fun getTopNavigation(letterExtension: String?): TopNavigationSection
}
