/*
 * Builds the bottom sheet body: a full-size column that scrolls with the caller's ScrollState and
 * holds a single WebView made by SettingsRtsWebView. The invoke operator forwards to Content, so
 * an instance can be passed wherever a composable lambda taking the sheet's ColumnScope is
 * expected.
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

/**
 * Sheet content invoked with the ColumnScope of the sheet, so it can go wherever a ColumnScope content
 * lambda is expected.
 */
internal class SettingsRtsModalContent(
    private val modalScrollState: ScrollState,
    private val context: Context
) {
    
    @Composable
    operator fun invoke(scope: ColumnScope): Unit =
        Content(scope)
    
    @Composable
    fun Content(it: ColumnScope) {
        // The scroll position lives in modalScrollState, which the caller supplies, so the caller
        // can read or reset it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(modalScrollState),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // WebView
            AndroidView(
                factory = SettingsRtsWebView(context),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
