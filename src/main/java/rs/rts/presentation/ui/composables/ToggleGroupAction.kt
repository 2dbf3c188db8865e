package rs.rts.presentation.ui.composables

class ToggleGroupAction(
    private val messages: List<String>,
    private val onToggleClick: (String, String) -> Unit,
    private val element: String
) {

    fun perform() {
        // Groups with more than two options set the text size; otherwise the script is chosen
        if (messages.size > 2) {
            onToggleClick("text_size", element)
        } else {
            // Any element other than "LATINICA", even an unknown one, selects "ci". Two or fewer
            // messages, even none, land here.
            val currentLanguage = if (element == "LATINICA") "sr" else "ci"
            onToggleClick("letter", currentLanguage)
        }
    }
}
