package rs.rts.presentation.ui.composables

private class ToggleClickForwarder1(
	private val onToggleClick: (String, String) -> Unit,
) : (String, String) -> Unit {
	/**
	 * Passes key and value through unchanged to the wrapped callback.
	 */
	override fun invoke(key: String, value: String) {
		onToggleClick(key, value)
	}
}
