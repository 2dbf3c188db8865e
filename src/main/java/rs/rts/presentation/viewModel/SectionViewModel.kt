/*
 * Fetches one page of a section's stories through SectionRepository and turns the response into
 * UiState values and observable data for the UI. loadSectionStories sets uiState to Loading. It
 * then runs the request in a viewModelScope coroutine, posts the story list and base URL to
 * LiveData, sets finishedLoading, and picks Error or Success from the response message and status
 * code. An IOException starts one more call with retry set to false, so each call makes at most
 * two requests. getSectionStoryImageLink builds an absolute thumbnail link from a story's relative
 * path.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.ktor.http.decodeURLPart
import java.io.IOException
import kotlinx.coroutines.launch
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.data.repository.SectionRepository
import rs.rts.util.Constants
import rs.rts.util.UiState

class SectionViewModel(application: Application,
                       private val repository: SectionRepository) :
        BaseViewModel<UiState>(application) {

    var sectionStories: MutableState<List<Latest>> = mutableStateOf(listOf<Latest>())
    val newStoriesList = mutableListOf<Latest>()
    private val _storiesLiveData = MutableLiveData<List<Latest>>()
    val storiesLiveData: LiveData<List<Latest>> = _storiesLiveData
    /**
     * Starts with the default host and is replaced after every response, falling back to that same
     * host when the response carries no base URL.
     */
    private val _baseUrl = MutableLiveData<String>("https://www.news-portal.example")
    val baseUrl: LiveData<String> = _baseUrl

    /**
     * Compose state that is false while a request runs and true once it has produced a response or
     * an exception; on success it is set before uiState is resolved.
     */
    var finishedLoading = mutableStateOf(false)

    /**
     * Payload wrapped in UiState.Success so observers receive the story list with the success
     * state.
     */
    data class SectionResponseObjects(
        val stories: List<Latest>? = listOf()
    )

    /**
     * Reports Loading and clears finishedLoading before the request, so observers never see stale
     * success while it runs. A network failure is retried once.
     */
    fun loadSectionStories(sectionId: Long, pageSize: Int, position: Int, baseUrl: String, retry: Boolean = true) {
        uiState.value = UiState.Loading
        finishedLoading.value=false
        viewModelScope.launch {
            try {
                val storyResponse = repository.getSectionStories(sectionId, pageSize, position, letter, baseUrl)
                // postValue hands the value to the main thread asynchronously, so LiveData
                // observers may see the new list after uiState has already changed below.
                _storiesLiveData.postValue(storyResponse.latest)
               _baseUrl.postValue(storyResponse.baseUrl?:"https://www.news-portal.example")
                finishedLoading.value=true

                // A non-empty message takes precedence over the status code, so a 200 response
                // that carries a message still reports Error; the message is cleared once
                // reported.
                if (storyResponse.message.isNotEmpty()) {
                    uiState.value = UiState.Error(storyResponse.message)
                    storyResponse.message = ""
                } else if (storyResponse.statusCode in 200..209) {
                    uiState.value =
                            UiState.Success(SectionResponseObjects(storyResponse.latest))

                } else {
                    uiState.value = UiState.Error(storyResponse.statusCode.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, network or parsing, maps to the default error text instead of the
                // exception message.
                uiState.value = UiState.Error(Constants.DEFAULT_ERROR_MESSAGE)
                finishedLoading.value=true
                // retry once when the network request failed
                if (e is IOException && retry) {
                    // The nested call sets uiState back to Loading and finishedLoading back to
                    // false, so the Error set above is only shown until the retry resolves.
                    loadSectionStories(sectionId, pageSize, position, baseUrl, false)
                }
            }
        }
    }


    fun getSectionStoryImageLink(story: Latest): String {
        // decodeURLPart turns percent-encoded sequences back into characters (e.g. %20 becomes a
        // space) before the path is appended to the fixed host.
        return "https://www.news-portal.example" + story.thumb?.decodeURLPart()
    }


}
