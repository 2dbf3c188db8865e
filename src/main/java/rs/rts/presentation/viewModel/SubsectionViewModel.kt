/*
 * Loads one page of stories for a subsection and publishes it both to LiveData and to uiState.
 * getSubsectionStories resets finishedLoading and then, in viewModelScope, asks the repository for
 * the page using the size, position, letter and base URL. It posts the stories and base URL, marks
 * loading finished, and sets uiState to Error or to Success holding the stories, matches and
 * medals. Exceptions become a default error message, and an IOException starts a single further
 * attempt with retry turned off. The code here never fills subsectionStories or newStoriesList.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.ktor.http.decodeURLPart
import java.io.IOException
import kotlinx.coroutines.launch
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.data.model.requestsAndResponses.Matches
import rs.rts.data.model.requestsAndResponses.Medals
import rs.rts.data.repository.SubsectionRepository
import rs.rts.util.Constants
import rs.rts.util.UiState

class SubsectionViewModel(
    application: Application,
    private val subsectionRepository: SubsectionRepository
) : BaseViewModel<UiState>(application) {

    val subsectionStories = mutableStateOf(emptyList<Latest>())


    private val _storiesLiveData = MutableLiveData<List<Latest>>()
    val storiesLiveData: LiveData<List<Latest>>
        get() = _storiesLiveData

    /**
     * Starts at the fixed site root. Each response replaces it with its own baseUrl, or with the
     * same root when that baseUrl is null.
     */
    private val _baseUrl = MutableLiveData("https://www.rts.rs")
    val baseUrl: LiveData<String>
        get() = _baseUrl

    val newStoriesList: MutableList<Latest> = mutableListOf<Latest>()

    var finishedLoading = mutableStateOf(false)

    /**
     * A subsectionId of zero or below loads nothing: uiState is left untouched and finishedLoading
     * stays false. A network failure is retried once.
     */
    fun getSubsectionStories(subsectionId: Long, pageSize: Int, position: Int, baseUrl: String, retry: Boolean = true) {
        finishedLoading.value = false
        viewModelScope.launch {
            try {
                if (subsectionId > 0) {
                    uiState.value = UiState.Loading

                    val response = subsectionRepository.getSubsectionStories(
                        subsectionId,
                        pageSize,
                        position,
                        letter,
                        baseUrl
                    )

                    // postValue queues the update onto the main thread, while finishedLoading and
                    // uiState below are set directly. Observers can therefore see those change
                    // before storiesLiveData does.
                    _storiesLiveData.postValue(response.latest)
                    _baseUrl.postValue(response.baseUrl ?: "https://www.rts.rs")

                    // This is set before the response is checked, so it becomes true for error
                    // responses as well as successes.
                    finishedLoading.value = true

                    if (response.message.isNotEmpty()) {
                        uiState.value = UiState.Error(response.message)
                        // Clearing the message on the response object after copying it into Error
                        // leaves only uiState carrying the text.
                        response.message = ""
                    } else if (response.statusCode in 200..209) {
                        uiState.value = UiState.Success(
                            SubsectionResponseObjects(
                                response.latest,
                                response.matches,
                                response.medals
                            )
                        )
                    } else {
                        uiState.value = UiState.Error("${response.statusCode}")
                    }


                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value = UiState.Error(Constants.DEFAULT_ERROR_MESSAGE)
                finishedLoading.value = true
                // Network failures are retried once with the same arguments
                if (e is IOException && retry) {
                    // The retry passes retry = false, so a second IOException only sets Error and
                    // stops. The retried call first resets finishedLoading to false and launches
                    // its own coroutine.
                    getSubsectionStories(subsectionId, pageSize, position, baseUrl, false)
                }
            }
        }
    }

    data class SubsectionResponseObjects(
        val stories: List<Latest>? = listOf(),
        val matches: Matches? = null,
        val medals: Medals? = null
    )

    /**
     * Prefixes the fixed site root to the URL-decoded thumb path. For example, "/img%20a.jpg"
     * becomes the root followed by "/img a.jpg".
     */
    fun getSubsectionStoryImageLink(story: Latest): String {
        return "https://www.rts.rs${story.thumb?.decodeURLPart()}"
    }

}
