/*
 * Lays out the send button's row content: the label from SendText under a density override, an 8
 * dp gap, then a send icon. It matches the cancel content, except that the icon uses the fixed
 * white colour instead of a theme colour.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import rs.rts.presentation.ui.theme.white

@Composable
fun RowScope.SendButtonContent(
    currentDensity: Density,
    letter: MutableState<String>,
    textSize: MutableState<String>
) {
    // Label ignores the system font scale; size comes from the app setting
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = currentDensity.density,
            fontScale = 1f
        )
    ) {
        // The caller's density is kept so dp layout is unchanged; only font scaling is fixed at 1.
        SendText(letter, textSize)
    }
    Spacer(modifier = Modifier.width(8.dp))
    // "send" is the icon's accessibility content description.
    Icon(Icons.Default.Send, "send", tint = white)
}
