/*
 * Loads a story's comments from the repository into a StateFlow and turns the response into a
 * UiState: an error for a non-empty message, success for status 200..209, otherwise an error
 * carrying the status code.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rs.rts.data.model.requestsAndResponses.CommentsResponse
import rs.rts.data.repository.CommentsRepository
import rs.rts.util.UiState

class CommentsViewModel(
    application: Application,
    private val commentsRepository: CommentsRepository
) : BaseViewModel<UiState>(application) {
    private val _commentsFlow = MutableStateFlow<CommentsResponse?>(null)
    val commentsFlow: StateFlow<CommentsResponse?> = _commentsFlow

    fun getComments(storyId: Long) {
        viewModelScope.launch {
            // Inside launch, async followed at once by await just suspends until the repository
            // returns.
            _commentsFlow.value = async{
                commentsRepository.getComments(storyId)
            }.await()

            // The message is checked first, so a 200 response that carries a message still becomes
            // an Error.
            if (_commentsFlow.value?.message?.isNotEmpty() == true) {
                _commentsFlow.value?.message?.let {
                    uiState.value = UiState.Error(it)
                    // Clear the message after reporting it
                    _commentsFlow.value?.message = ""
                }

            } else if (_commentsFlow.value?.statusCode in 200..209) {
                uiState.value = UiState.Success("DONE")
            } else {
                // A null response has a null status code, which falls outside the range and
                // reports as "null"; a 404 gives Error("404").
                uiState.value = UiState.Error(_commentsFlow.value?.statusCode.toString())
            }
        }
    }

}
