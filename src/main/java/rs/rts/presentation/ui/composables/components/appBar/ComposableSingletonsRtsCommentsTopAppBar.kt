/*
 * Holds one composable lambda that draws a white left-arrow back icon; as an object property, the
 * lambda is created once and then reused.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import rs.rts.R
import rs.rts.presentation.ui.theme.white

object ComposableSingletonsRtsCommentsTopAppBar {
    /**
     * The "back" content description is what accessibility services announce, and the tint
     * recolors the drawable white.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_left),
            contentDescription = "back",
            tint = white
        )
    }
}
