/*
 * Provides the shorties story screen's loading view as a composable lambda scoped to
 * AnimatedVisibilityScope, so it can serve as AnimatedVisibility content. The body never uses the
 * scope.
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

// Shared composable lambda of the shorties story screen: a full-screen loading indicator.
internal object ComposableSingletonsStoryScreenForShorties {
    /**
     * Uses the same layout as the story screen's loading view: a white, full-size Column whose
     * content starts at the top, moved down by doubleDefaultPadding.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = white)
                .padding(top = ConstantDimensions.doubleDefaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner is centered horizontally and drawn in gradientStartColor, which
            // contrasts with the white background.
            CircularProgressIndicator(
                color = gradientStartColor
            )
        }
    }
}
