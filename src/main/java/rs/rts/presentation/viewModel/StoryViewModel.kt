/*
 * Loads a single story through the repository and spreads the result over several observables: the
 * whole response goes into a StateFlow, its mobile link into a second StateFlow, and its section
 * and comment count into LiveData. getStory sets uiState to Loading at once, then in
 * viewModelScope builds the request URL, waits for the repository, publishes the fields and
 * decides the final uiState from the response. getStory does not set storyId, viewMobileLink or
 * thumb.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import rs.rts.data.model.requestsAndResponses.StoryLoadResponse
import rs.rts.data.repository.StoryRepository
import rs.rts.util.UiState

class StoryViewModel(
    application: Application,
    private val storyRepository: StoryRepository
) : BaseViewModel<UiState>(application) {

    var storyId: Long = 0
    var viewMobileLink by mutableStateOf("")
    var thumb by mutableStateOf("")

    private val _section = MutableLiveData<String>()
    val section: LiveData<String>
        get() = _section

    private val _numberOfComments = MutableLiveData<Int>()
    val numberOfComments: LiveData<Int>
        get() = _numberOfComments

    private val _storyResponseFlow = MutableStateFlow<StoryLoadResponse?>(null)
    val storyResponseFlow: StateFlow<StoryLoadResponse?> = _storyResponseFlow.asStateFlow()

    private val _mobileLink = MutableStateFlow<String?>(null)
    val mobileLink: StateFlow<String?> = _mobileLink.asStateFlow()

    fun getStory(storyId: Long, anchor: String, baseUrl: String) {
        println("ENTER")
        uiState.value = UiState.Loading
        viewModelScope.launch {
            // The lang parameter takes letter from BaseViewModel, or nothing after the equals sign
            // when letter is null.
            val url = "$baseUrl/jsonapi/JsonStoryLoad?storyId=$storyId&lang=${letter ?: ""}"
            val response = storyRepository.getStory(url)
            _storyResponseFlow.value = response

            // This reads back the value assigned one line earlier, so it always equals
            // response.viewMobileLink.
            _mobileLink.value = _storyResponseFlow.value?.viewMobileLink
            _section.value = response.section
            _numberOfComments.value = response.numberOfComments

            // A non-empty message wins over the status code. A response that carries a message
            // with status 200 still ends as Error.
            if (_storyResponseFlow.value?.message?.isNotEmpty() == true &&
                _storyResponseFlow.value?.message != null) {
                uiState.value = UiState.Error(_storyResponseFlow.value?.message.toString())
                // The message is cleared on the same response object that storyResponseFlow holds.
                // Collectors reading it later see an empty message, while uiState keeps the text.
                _storyResponseFlow.value?.message = ""
            } else if (_storyResponseFlow.value?.statusCode in 200..209) {
                uiState.value = UiState.Success("DONE")
            } else {
                uiState.value = UiState.Error("${_storyResponseFlow.value?.statusCode}")
            }
        }
    }

    data class StoryResponseObjects(
        val storyResponse: StoryLoadResponse? = null
    )

}
