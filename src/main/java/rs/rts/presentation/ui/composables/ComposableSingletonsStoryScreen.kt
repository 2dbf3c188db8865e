/*
 * Provides the story screen's slot lambdas: one draws nothing, and the other is a white
 * full-screen loading view with a spinner near the top. The loading view is scoped to
 * AnimatedVisibilityScope, so AnimatedVisibility can show and hide it.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.presentation.ui.theme.white
import rs.rts.util.ConstantDimensions

// Shared composable lambdas of the story screen: an empty slot and a full-screen loading indicator.
internal object ComposableSingletonsStoryScreen {
    /**
     * Fills a content slot that must stay empty.
     */
    val emptyContent: @Composable () -> Unit = { }

    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = white)
                .padding(top = ConstantDimensions.doubleDefaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner sits at the top, moved down by doubleDefaultPadding and centered
            // horizontally. It is drawn in gradientStartColor against the white background.
            CircularProgressIndicator(
                color = gradientStartColor
            )
        }
    }
}
