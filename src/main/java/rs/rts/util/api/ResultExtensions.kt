/*
 * Unwraps Result data, returning fallback for an Error or a null Success value.
 */
@file:JvmName("ResultKt")

package rs.rts.util.api

fun <T> Result<T>.successOr(fallback: T) = (this as? Result.Success<T>)?.data ?: fallback
