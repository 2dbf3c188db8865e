/*
 * Draws a 56dp story top bar as one row of three full-height columns: a back arrow on the left, an
 * optional logo in the middle, and an optional progress spinner on the right. The visibleLogo flag
 * controls both the logo and the bar's background, so turning it off gives a transparent bar that
 * shows only the arrow and the spinner.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import rs.rts.R
import rs.rts.presentation.ui.theme.white
import rs.rts.util.ConstantDimensions

/**
 * The caller decides what the back arrow does; visibleLogo and isRefreshing are the only flags
 * that change what this bar renders.
 */
@Composable
fun RtsStoryTopAppBar(onBackClicked: () -> Unit,
                      modifier: Modifier = Modifier, statusBarHeight: Int = 0, visibleLogo: Boolean = true, isRefreshing: Boolean = false) {
    // The 56dp height is chained after the caller's modifier rather than replacing it.
    androidx.compose.material.TopAppBar(
        modifier
            .height(56.dp),
        backgroundColor =
        if (visibleLogo) {
            Color.Black
        } else {
            Color.Transparent
        }
        ,
        elevation = ConstantDimensions.defaultElevation,
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {
                // The weights add up to 1.4, so each side column gets 0.2/1.4 (about 14%) of the
                // width and the middle column gets 1/1.4 (about 71%).
                Column(
                    modifier = Modifier
                        .weight(0.2f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // A tap only calls onBackClicked; no navigation happens here.
                    IconButton(
                        content = {
                            Icon(
                                imageVector = Icons.Outlined.KeyboardArrowLeft,
                                contentDescription = "back",
                                tint = Color.White
                            )
                        },
                        onClick = onBackClicked
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    if (visibleLogo) {
                        Icon(
                            painter = painterResource(id = R.drawable.rts_logo),
                            contentDescription = "logo",
                            tint = Color.White
                        )
                    }
                }
                // This column keeps its 0.2 weight even when the spinner is hidden, so the logo
                // stays centred between two equal side columns.
                Column(modifier = Modifier
                    .weight(0.2f)
                    .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    if (isRefreshing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(25.dp),color = white)
                    }
                }
            }
        }
    )
}


/**
 * Uses the defaults: a black bar with the logo, no spinner and a back action that does nothing.
 */
@Preview
@Composable
fun RtsStoryTopAppBarPreview() {
    RtsStoryTopAppBar(
        onBackClicked = {
        })
}
