package rs.rts.presentation.ui.composables

import androidx.compose.runtime.Composable

// Shared composable lambda of the Tiramisu settings screen that draws nothing.
internal object ComposableSingletonsSettingsScreenTiramisu {
    /**
     * Empty content for a slot that needs a composable but draws nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
