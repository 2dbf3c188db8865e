package rs.rts.presentation.ui.composables

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetToggleAction(
	private val coroutineScope: CoroutineScope,
	private val sheetState: ModalBottomSheetState,
) : () -> Unit {
	override fun invoke() {
		// show() and hide() suspend while the sheet animates, so they must run in a coroutine.
		coroutineScope.launch {
			if (sheetState.isVisible) {
				sheetState.hide()
			} else {
				sheetState.show()
			}
		}
	}
}
