/*
 * Declares a suspending lookup of the program scheme for a date and an optional letter extension.
 */
package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.ProgramSchemeResponse

interface ProgramSchemeRepository {
    suspend fun getProgramScheme(
        date: String,
        letterExtension: String?,
    ): ProgramSchemeResponse
}
