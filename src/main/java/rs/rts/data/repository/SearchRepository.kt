package rs.rts.data.repository

import rs.rts.data.model.requestsAndResponses.SearchResponse

/**
 * Abstraction for the search data layer.
 *
 * Presentation layer should program against this interface, not a concrete implementation,
 * so alternative data sources can be swapped in.
 */
interface SearchRepository {
    /**
     * Fetch programs matching the given search text.
     *
     * @param searchText from user input
     * @param letterExtension the language letter. For localization.
     * @return the [SearchResponse] with the found programs
     */
    suspend fun getSearchResults(searchText: String?, letterExtension: String?): SearchResponse

}
