/*
 * Contract for loading a story's comments by its Long id, suspending until the CommentsResponse is
 * ready.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.CommentsResponse

interface CommentsRepository {
    suspend fun getComments(storyId: Long): CommentsResponse
}
