/*
 * Toggles a modal bottom sheet on click. show and hide are suspending calls, so the handler
 * launches them on the given coroutine scope, and it picks hide when the sheet is visible at that
 * moment.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SettingsRtsSheetClick(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) :
    (() -> Unit) {

    override fun invoke() {
        onClick()
    }

    fun onClick() {
        coroutineScope.launch {
            if (sheetState.isVisible)
                sheetState.hide()
            else
                sheetState.show()
        }
    }
}
