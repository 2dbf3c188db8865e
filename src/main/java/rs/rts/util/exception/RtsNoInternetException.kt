/*
 * Signals a missing connection, which tryCatchNetworking maps to status 0.
 */
package rs.rts.util.exception

class RtsNoInternetException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
