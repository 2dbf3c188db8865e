/*
 * Abstract base giving each subclass a mutable message string that starts empty.
 */
package rs.rts.data.model.requestsAndResponses

abstract class NoInternetResponse {
    var message = ""
}
