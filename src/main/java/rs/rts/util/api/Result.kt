/*
 * Holds an outcome: Success with its data, or Error with its exception.
 */
package rs.rts.util.api

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
