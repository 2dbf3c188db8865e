/*
 * Keeps one shared back-arrow composable, tinted white, as an object property reused by every
 * caller.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import rs.rts.R

/**
 * Holds only the arrow; unlike the secondary bar's object, there is no logo here.
 */
object ComposableSingletonsRtsStoryTopAppBar {
    /**
     * This arrow uses Color.White rather than the theme's white, so theme changes leave it
     * unchanged.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_left),
            contentDescription = "back",
            tint = Color.White
        )
    }
}
