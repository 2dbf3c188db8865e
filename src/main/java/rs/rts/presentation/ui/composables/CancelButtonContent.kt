/*
 * Lays out the cancel button's row content: the label from CancelText under a density override, an
 * 8 dp gap, then a close icon tinted with the theme's onSurface colour. As a RowScope extension,
 * it can only be called inside a Row-based content lambda, such as a button's content.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.CancelButtonContent(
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
        // Only the font scale is replaced: the caller's pixel density is kept, so dp sizes stay
        // the same and the 16, 18 or 20 sp chosen by CancelText render at a fixed size.
        CancelText(letter, textSize)
    }
    Spacer(modifier = Modifier.width(8.dp))
    // "cancel" is the icon's accessibility content description, not visible text.
    Icon(
        Icons.Default.Close,
        "cancel",
        tint = MaterialTheme.colors.onSurface
    )
}
