/*
 * Draws a secondary top app bar with a back-arrow button at the start edge and a logo centered
 * across the bar. The bar's own background color is transparent, so the horizontal gradient set
 * through the modifier shows through. A flag swaps that gradient for two transparent stops. The
 * caller handles navigation through the back click callback.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import rs.rts.R
import rs.rts.presentation.ui.composables.components.CenterLayout
import rs.rts.presentation.ui.theme.gradientEndColor
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.presentation.ui.theme.transparent
import rs.rts.util.ConstantDimensions

@Composable
fun RtsSecondaryTopAppBar(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    transparentBackground: Boolean = false,
    statusBarHeight: Int = 0
) {
    // Background comes before padding in the modifier chain, so the gradient also fills the side
    // padding of half the default padding.
    TopAppBar(
        modifier = modifier
            .background(
                Brush.horizontalGradient(
                    if (!transparentBackground) {
                        // Both branches give two color stops. When transparentBackground is true,
                        // both stops are transparent, so whatever lies beneath the bar stays
                        // visible.
                        listOf(
                            gradientStartColor,
                            gradientEndColor
                        )
                    } else listOf(
                        transparent,
                        transparent
                    )
                )
            )
            .padding(
                start = ConstantDimensions.halfDefaultPadding,
                end = ConstantDimensions.halfDefaultPadding
            ),
        backgroundColor = Color.Transparent,
        elevation = ConstantDimensions.defaultElevation,
        content = {
            Box(contentAlignment = Alignment.TopStart) {
                // Filling the height and centering vertically keeps the back button in the middle
                // of the bar's height, at the start edge.
                Column(
                    modifier = Modifier
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    IconButton(onClick = onBackClicked) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_back_arrow),
                            contentDescription = "BackButton"
                        )
                    }
                }

                // This is drawn after the Column in the same Box, so it stacks over it. Because it
                // spans the full width, the logo centers on the whole bar rather than on the space
                // beside the button.
                CenterLayout(Modifier.fillMaxWidth(), content = {
                    Image(
                        painter = painterResource(id = R.drawable.logo_urchin_white),
                        contentDescription = "Pages",
                        modifier = Modifier
                            .padding(bottom = ConstantDimensions.halfDefaultPadding)
                    )
                })
            }
        }
    )
}

@Preview(apiLevel = 33, showSystemUi = true)
@Composable
fun RtsSecondaryTopAppBarPreview() {
    // Uses the default gradient background and a back callback that does nothing.
    RtsSecondaryTopAppBar({})
}
