/*
 * Holds either a successful pair of strings or an error message.
 */
package rs.rts.util.extensions

/**
 * Being sealed, a `when` over it covers both cases without an else branch.
 */
sealed class SplitResult {
    data class SplitSuccess(val data: Pair<String,String>) : SplitResult()
    data class SplitError(val message: String) : SplitResult()
}
