package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.ProgramSchemeResponse

/**
 * Abstraction for the radio scheme data layer.
 *
 * Presentation layer should program against this interface, not the concrete implementation
 * (see [RadioRepositoryImpl]), so alternative data sources can be swapped in.
 */
interface RadioSchemeRepository {
    /**
     * Fetch a radio scheme for the given date.
     *
     * @param date the date to get scheme of programs
     * @param letterExtension the language letter sent as the lang parameter. For localization.
     * @return the [ProgramSchemeResponse] with the radio programs and the request status
     */
    suspend fun getRadioScheme(date: String?,letterExtension: String?): ProgramSchemeResponse
}
