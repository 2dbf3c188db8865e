/*
 * Acts as a switch callback for one section item: it stores the new checked state first, then asks
 * the view model to save it with the item's id and index.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.runtime.MutableState
import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.presentation.viewModel.SettingsViewModel

internal class SettingsRtsItemToggle(
    private val viewModel: SettingsViewModel,
    private val navItem: Sections,
    private val index: Int,
    private val isChecked: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean): Unit =
        onClick(value)

    fun onClick(value: Boolean) {
        isChecked.value = value
        viewModel.saveItem(navItem.id, isChecked.value, index)
    }
}
