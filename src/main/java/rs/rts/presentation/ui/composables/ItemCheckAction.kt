package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.presentation.viewModel.SettingsViewModel

private class ItemCheckAction(
	private val viewModel: SettingsViewModel,
	private val navItem: Sections,
	private val index: Int,
	private val isChecked: MutableState<Boolean>,
) : (Boolean) -> Unit {
	override fun invoke(checked: Boolean) {
		var checkedValue by isChecked
		// Updates the shown check state first, then passes the section id, new value and list
		// index to the view model.
		checkedValue = checked
		viewModel.saveItem(navItem.id, checkedValue, index)
	}
}
