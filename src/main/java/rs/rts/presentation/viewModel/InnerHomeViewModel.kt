/*
 * Loads a section's inner home page through the repository, keeps the latest response in a
 * StateFlow and reports progress through the inherited uiState as Loading, then Success or Error.
 * Each call of loadInnerHomepage sets the reload flag and Loading at once, then in a coroutine
 * stores the awaited response and checks its message before its status code. Any exception from
 * the request ends in the default error message.
 */
package rs.rts.presentation.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import rs.rts.data.model.requestsAndResponses.HomePageResponse
import rs.rts.data.repository.InnerHomeRepository
import rs.rts.util.Constants
import rs.rts.util.UiState

class InnerHomeViewModel(application: Application, private val repository: InnerHomeRepository) :
    BaseViewModel<UiState?>(application) {
    private val _innerHomePageFlow = MutableStateFlow<HomePageResponse?>(null)
    val innerHomePageFlow: StateFlow<HomePageResponse?> = _innerHomePageFlow.asStateFlow()
    /**
     * Holds the reloading argument of the most recent load call; loadInnerHomepage sets it but
     * does not reset it when the request finishes.
     */
    var reloadingInnerHomePage: MutableState<Boolean> = mutableStateOf(false)
    fun loadInnerHomepage(sectionId: Long, reloading: Boolean = false) {
        reloadingInnerHomePage.value = reloading
        uiState.value = UiState.Loading
        // In a supervisor scope a failed request reaches the catch through await alone.
        viewModelScope.launch { supervisorScope {
            try {
                // The letter is read once before the request starts, so a later change to it does
                // not affect a request already running.
                val letter: String? = this@InnerHomeViewModel.letter
                val response =
                    async { repository.getInnerHomePage(sectionId = sectionId, letterExtension = letter) }
                // The response is stored before it is checked, so collectors of innerHomePageFlow
                // also see responses that end as errors.
                _innerHomePageFlow.value = response.await()
                if (_innerHomePageFlow.value?.message?.isNotEmpty() == true) {
                    // A non-empty message is reported as an error and the sections are cleared
                    _innerHomePageFlow.value?.message?.run {
                        _innerHomePageFlow.value?.sections = ArrayList()
                        uiState.value = UiState.Error(this)
                    }
                } else {
                    // Only codes 200 to 209 count as success: 204 gives Success, 210 gives
                    // Error("210"), and a null code gives Error("null").
                    if (_innerHomePageFlow.value?.statusCode in 200..209) {
                        val responseObjects = InnerHomeResponseObjects(_innerHomePageFlow.value)
                        uiState.value = UiState.Success(responseObjects)
                    } else {
                        uiState.value = UiState.Error(_innerHomePageFlow.value?.statusCode.toString())
                    }
                }
            } catch (err: Exception) {
                uiState.value = UiState.Error(Constants.DEFAULT_ERROR_MESSAGE)
            }
        } }
    }

    /**
     * Wraps the response so it can be carried by UiState.Success.
     */
    data class InnerHomeResponseObjects(val innerHomePage: HomePageResponse? = null)
}
