/*
 * Runs a text search through the repository and exposes the result to the screen in two forms: the
 * raw response as a StateFlow and the stories plus a loading flag as Compose state.
 * getSearchResults sets Loading and loading, then fills the list and picks Error or Success in a
 * coroutine. clearSearchResults empties only the list.
 */
package rs.rts.presentation.viewModel

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import rs.rts.data.model.requestsAndResponses.SearchResponse
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.data.repository.SearchRepository
import rs.rts.util.UiState

class SearchViewModel(
    application: Application,
    private val searchRepository: SearchRepository
) : BaseViewModel<UiState>(application) {
    private var _searchResultsFlow: MutableStateFlow<SearchResponse?> = MutableStateFlow(null)
    var searchResultsFlow: StateFlow<SearchResponse?> =
        _searchResultsFlow.asStateFlow()

    /**
     * Compose state, so assigning a new list recomposes readers; falls back to an empty list when
     * the response has no stories.
     */
    var storiesList: List<Story> by mutableStateOf(listOf())

    var loading by mutableStateOf(false)

    fun getSearchResults(searchText: String) {
        // The outer catch covers only the synchronous setup and launch; failures inside the
        // coroutine are handled by the inner catch.
        try {
            uiState.value = UiState.Loading
            loading = true
            viewModelScope.launch {
                try {
                    val response = searchRepository.getSearchResults(searchText, letter)
                    _searchResultsFlow.value = response
                    // Stories are taken before the message check, so results still show when the
                    // response also carries an error message.
                    storiesList = _searchResultsFlow.value?.stories ?: listOf()
                    if (!_searchResultsFlow.value?.message.isNullOrEmpty()) {
                        // report the message from BE and consume it
                        _searchResultsFlow.value?.message?.let { message ->
                            uiState.value = UiState.Error(message)
                            _searchResultsFlow.value?.also { it.message = "" }
                        }
                    } else if (_searchResultsFlow.value?.statusCode in 200..209) {
                        uiState.value = UiState.Success("DONE")
                    } else {
                        uiState.value =
                            UiState.Error(_searchResultsFlow.value?.statusCode.toString())
                    }
                    // loading is reset on every path through the try and again in the catch, so
                    // the spinner cannot stay on after a response or failure.
                    loading = false
                } catch (e: Exception) {
                    uiState.value = UiState.Error("Network request failed!")
                    loading = false
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun clearSearchResults() {
        // The response flow keeps its last value; only the displayed list is emptied.
        storiesList = listOf()
    }
}
