/*
 * Declares how subsections are loaded as paged HomeSection data, in wrapped and unwrapped forms.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.HomeSection
import rs.rts.util.api.Result

interface SubsectionRepository {

    /**
     * Wraps the section in Result, unlike getSubsectionStories, which returns HomeSection directly
     * and also takes a base URL.
     */
    suspend fun getSubsection(subsectionId: Long, pageSize : Int, position : Int, letterExtension : String?) : Result<HomeSection>

    suspend fun getSubsectionStories(subsectionId: Long,
                                     pageSize: Int,
                                     position: Int,
                                     letterExtension: String?,
                                     baseUrl: String
    ) : HomeSection
}
