/*
 * Declares one suspending call loading a section's inner home page.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.HomePageResponse

interface InnerHomeRepository {

    suspend fun getInnerHomePage(sectionId: Long, letterExtension: String?): HomePageResponse
}
