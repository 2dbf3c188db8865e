package rs.rts.presentation.ui.composables

internal fun toggleGroupClick(
    messages: List<String>,
    onToggleClick: (String, String) -> Unit,
    element: String,
) {
    // More than two options means a text size choice.
    // Otherwise treat it as the alphabet choice.
    if (messages.size > 2) {
        onToggleClick("text_size", element)
    } else {
        // Only "LATINICA" maps to "sr"; any other element, even unexpected ones, sends "ci".
        onToggleClick("letter", if (element == "LATINICA") "sr" else "ci")
    }
}
