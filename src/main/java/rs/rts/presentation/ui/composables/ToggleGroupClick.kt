package rs.rts.presentation.ui.composables

import rs.rts.util.Constants

internal fun toggleGroupClick(
    messages: List<String>,
    onToggleClick: (String, String) -> Unit,
    element: String,
) {
    // More than two options means a text size choice.
    // Otherwise treat it as the alphabet choice.
    if (messages.size > 2) {
        onToggleClick(Constants.SP_TEXT_SIZE, element)
    } else {
        // Only "LATINICA" maps to "sr"; any other element, even unexpected ones, sends "ci".
        onToggleClick(Constants.SP_LETTER, if (element == Constants.latinica) Constants.LAT_SHORTCUT else Constants.CIR_SHORTCUT)
    }
}
