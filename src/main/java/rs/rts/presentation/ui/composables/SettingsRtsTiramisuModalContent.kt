/*
 * Renders a full-size column that scrolls vertically and hosts a classic Android view inside
 * Compose. The caller supplies the ScrollState, so the scroll position is owned outside this class
 * and can be shared or restored by whoever creates it.
 */
package rs.rts.presentation.ui.composables

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class SettingsRtsTiramisuModalContent(
    private val modalScrollState: ScrollState,
    private val context: Context
) {

    @Composable
    operator fun invoke(modalBottomSheetLayout: ColumnScope) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(modalScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // AndroidView calls SettingsViewFactory as its factory to build the hosted view, which
            // fills the scrolling column.
            AndroidView(
                factory = SettingsViewFactory(context),
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
