package rs.rts.presentation.ui.composables

import androidx.compose.runtime.Composable

// Shared composable lambda of the settings screen that draws nothing.
internal object ComposableSingletonsSettingsScreen {
    /**
     * Empty content for a slot that needs a composable but draws nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
