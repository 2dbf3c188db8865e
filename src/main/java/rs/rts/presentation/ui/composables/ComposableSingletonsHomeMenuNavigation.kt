/*
 * Holds the two icon lambdas of the home menu navigation. Both icons are tinted with the theme's
 * onSurface color.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import rs.rts.R

// Shared composable lambdas of the home menu navigation: menu and arrow icons.
internal object ComposableSingletonsHomeMenuNavigation {
    /**
     * Accessibility services read this icon as "meni".
     */
    val menuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.burger_flipped),
            contentDescription = "meni",
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Draws the arrow_down drawable with the same tint as the menu icon.
     */
    val arrowDownIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.arrow_down),
            contentDescription = "",
            tint = MaterialTheme.colors.onSurface
        )
    }
}
