/*
 * Fetches the program scheme for a given date from the repository and reports the outcome through
 * the inherited uiState. getProgramScheme sets Loading, then in a coroutine stores the response in
 * a flow the UI reads and turns it into Error or Success. shouldSelectShow is separate and only
 * compares the current time of day against a show's start and the next show's start.
 */
package rs.rts.presentation.viewModel

import android.app.Application

import androidx.lifecycle.viewModelScope

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import rs.rts.data.model.requestsAndResponses.ProgramSchemeResponse
import rs.rts.data.repository.ProgramSchemeRepository
import rs.rts.util.UiState

class ProgramSchemeViewModel(
    application: Application,
    private val programSchemeRepository: ProgramSchemeRepository
) : BaseViewModel<UiState>(application) {

    /**
     * Backing flow, null until the first response arrives; only this class writes it, and
     * observers get the read-only programScheme.
     */
    private val _programScheme: MutableStateFlow<ProgramSchemeResponse?> = MutableStateFlow(null)
    val programScheme: StateFlow<ProgramSchemeResponse?> = _programScheme.asStateFlow()

    /**
     * Loading is set before the coroutine starts, so observers see it at once; overlapping calls
     * each launch a coroutine, and whichever finishes last leaves its response in the flow.
     */
    fun getProgramScheme(date: String) {
        // SET LOADING state
        uiState.value = UiState.Loading

        // execute request in view model scope
        viewModelScope.launch {
            // Any exception from the request, network failures included, becomes a generic Error
            // instead of crashing the scope.
            try {
                // make request with repository artifact
                val response = programSchemeRepository.getProgramScheme(date, letter)
                _programScheme.value = response

                // A non-empty message wins over the status code, so a 200 response carrying a
                // message still yields Error; otherwise only codes 200 to 209 give Success (204
                // passes, 210 fails), and a null code gives Error("null").
                if (!_programScheme.value?.message.isNullOrEmpty()) {
                    // populate ERROR state with the message from BE and consume it
                    _programScheme.value?.message?.let { message ->
                        uiState.value = UiState.Error(message)
                        // Mutates the object already held by the flow rather than assigning a new
                        // value, so the flow does not re-emit, but later reads see an empty
                        // message.
                        _programScheme.value?.also { it.message = "" }
                    }
                } else if (_programScheme.value?.statusCode in 200..209) {
                    // set SUCCESS state if status code is 2xx
                    uiState.value = UiState.Success("DONE")
                } else {
                    // populate ERROR state with the status code
                    uiState.value = UiState.Error(_programScheme.value?.statusCode.toString())
                }
            } catch (e: Exception) {
                // populate ERROR state
                uiState.value = UiState.Error("Network request failed!")
            }
        }
    }

    /**
     * Both bounds are strict and time is cut to minutes: for "20:00" and "21:00", 20:30 gives
     * true, while exactly 20:00 or 21:00 gives false.
     */
    fun shouldSelectShow(showTime: String, nextShowTime: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Formatting now to HH:mm and parsing it back puts it on the same base date as the
            // parsed show times, so only hours and minutes are compared.
            val currentTime = dateFormat.parse(dateFormat.format(Calendar.getInstance().time))
            val startTime = dateFormat.parse(showTime)
            val nextShowStartTime = dateFormat.parse(nextShowTime)
            if (null != currentTime)
                currentTime.after(startTime) && currentTime.before(nextShowStartTime)
            else false
        } catch (e: ParseException) {
            // An unparsable time string is logged and the show is treated as not selected.
            e.printStackTrace()
            false
        }
    }

}
