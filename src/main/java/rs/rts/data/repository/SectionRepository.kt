/*
 * Declares how a section's stories are fetched: the deprecated POST variant wraps the section in
 * Result, while getSectionStories returns it directly from a given base URL.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.HomeSection
import rs.rts.util.api.Result

interface SectionRepository {

    @Deprecated("post request is deprecated on server side")
    suspend fun getSection(sectionId: Long, pageSize: Int, position: Int, letterExtension: String?): Result<HomeSection>

    suspend fun getSectionStories(
        sectionId: Long,
        pageSize: Int,
        position: Int,
        letterExtension: String?,
        baseUrl: String
    ): HomeSection
}
