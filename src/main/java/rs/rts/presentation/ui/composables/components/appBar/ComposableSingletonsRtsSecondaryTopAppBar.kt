/*
 * Holds two icon composables, a back arrow and a logo, as object properties, so every caller
 * reuses the same lambda instances instead of creating new ones.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import rs.rts.R
import rs.rts.presentation.ui.theme.white

/**
 * The properties are internal, so only code in this module can place these icons.
 */
object ComposableSingletonsRtsSecondaryTopAppBar {
    /**
     * Created once when the object initializes and shared by all callers, since it captures no
     * state.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_left),
            contentDescription = "back",
            tint = white
        )
    }

    /**
     * The logo uses Color.White directly, while the arrow above uses the theme's white, so
     * changing the theme recolors only the arrow.
     */
    internal val logoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.rts_logo),
            contentDescription = "logo",
            tint = Color.White
        )
    }
}
