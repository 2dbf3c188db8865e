/*
 * Declares the contract for loading one story by its link.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.StoryLoadResponse

interface StoryRepository {
    suspend fun getStory(storyLink: String): StoryLoadResponse
}
