/*
 * Sealed, so a when over UiState can cover Loading, Success and Error without an else branch.
 * Success carries an untyped payload that readers must cast.
 */
package rs.rts.util

/**
 * The state a screen renders: a request running, its result, or the error message.
 */
sealed class UiState {
    object Loading : UiState()
    data class Success(val data: Any?) : UiState()
    data class Error(val message: String) : UiState()
}
