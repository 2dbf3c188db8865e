package rs.rts.presentation.ui.composables

import rs.rts.util.Constants

class ToggleGroupAction(
    private val messages: List<String>,
    private val onToggleClick: (String, String) -> Unit,
    private val element: String
) {

    fun perform() {
        // Groups with more than two options set the text size; otherwise the script is chosen
        if (messages.size > 2) {
            onToggleClick(Constants.SP_TEXT_SIZE, element)
        } else {
            // Any element other than "LATINICA", even an unknown one, selects "ci". Two or fewer
            // messages, even none, land here.
            val currentLanguage = if (element == Constants.latinica) Constants.LAT_SHORTCUT else Constants.CIR_SHORTCUT
            onToggleClick(Constants.SP_LETTER, currentLanguage)
        }
    }
}
