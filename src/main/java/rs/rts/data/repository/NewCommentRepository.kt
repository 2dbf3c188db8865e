/*
 * Declares the contract for sending a new comment, suspending until its response arrives.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.NewCommentRequest
import rs.rts.data.model.requestsAndResponses.NewCommentResponse

interface NewCommentRepository {
    suspend fun sendComment(newCommentRequest: NewCommentRequest): NewCommentResponse
}
