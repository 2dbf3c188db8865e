package rs.rts.presentation.ui.composables

private class ToggleClickForwarder2(
	private val onToggleClick: (String, String) -> Unit,
) : (String, String) -> Unit {
	/**
	 * Forwards key and value as given to the wrapped callback.
	 */
	override fun invoke(key: String, value: String) {
		onToggleClick(key, value)
	}
}
