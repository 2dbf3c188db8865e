/*
 * Loads the radio scheme for a date from the repository and publishes both the raw response and a
 * matching uiState. getRadioScheme moves uiState to Loading and then, inside viewModelScope, to
 * Error or Success depending on the response's message and status code. shouldSelectShow checks
 * whether the current clock time lies between a show's start and the following show's start.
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
import rs.rts.data.repository.RadioSchemeRepository
import rs.rts.util.UiState

class RadioSchemeViewModel(
    application: Application,
    private val radioSchemeRepository: RadioSchemeRepository
) : BaseViewModel<UiState>(application) {

    /**
     * Null until the first request completes; written only here and exposed read-only as
     * radioScheme.
     */
    private val _radioScheme: MutableStateFlow<ProgramSchemeResponse?> = MutableStateFlow(null)
    val radioScheme: StateFlow<ProgramSchemeResponse?> = _radioScheme.asStateFlow()

    /**
     * The request is asynchronous, so the response and final uiState arrive after this method has
     * already returned.
     */
    fun getRadioScheme(date: String) {
        // SET LOADING state
        uiState.value = UiState.Loading

        // execute request in view model scope
        viewModelScope.launch {
            try {
                // make request with repository artifact
                val response = radioSchemeRepository.getRadioScheme(date, letter)
                // The response is stored before its outcome is judged, so observers receive it
                // even when the result is an error.
                _radioScheme.value = response

                // The order matters: a non-empty message forces Error whatever the status code,
                // and only then is the code checked against 200 to 209.
                if (!_radioScheme.value?.message.isNullOrEmpty()) {
                    // populate ERROR state with the message from BE and consume it
                    _radioScheme.value?.message?.let { message ->
                        uiState.value = UiState.Error(message)
                        // Clears the message on the stored instance so a later read does not treat
                        // it as a fresh error.
                        _radioScheme.value?.also { it.message = "" }
                    }
                } else if (_radioScheme.value?.statusCode in 200..209) {
                    // set SUCCESS state if status code is 2xx
                    uiState.value = UiState.Success("DONE")
                } else {
                    // populate ERROR state with the status code
                    uiState.value = UiState.Error(_radioScheme.value?.statusCode.toString())
                }
            } catch (e: Exception) {
                // populate ERROR state
                uiState.value = UiState.Error("Network request failed!")
            }
        }
    }

    fun shouldSelectShow(showTime: String, nextShowTime: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Round-tripping now through the HH:mm format strips the date, matching how showTime
            // and nextShowTime are parsed.
            val currentTime = dateFormat.parse(dateFormat.format(Calendar.getInstance().time))
            val startTime = dateFormat.parse(showTime)
            val nextShowStartTime = dateFormat.parse(nextShowTime)
            if (null != currentTime)
                // For "08:00" to "09:00", 08:15 is inside, but exactly 08:00 is not, since both
                // comparisons are strict.
                currentTime.after(startTime) && currentTime.before(nextShowStartTime)
            else false
        } catch (e: ParseException) {
            // Bad input yields false silently.
            false
        }
    }

}
