/*
 * Composable label that shows the body string resource at a size picked from a text size setting.
 * When the language setting is "sr", the text is first passed through the converter. Both settings
 * are read from shared MutableState during composition, so a change to either recomposes the label
 * with the new text or size.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import rs.rts.R
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.CyrillicLatinConverter

/**
 * Only the pixel density is taken from currentDensity; its font scale is replaced inside invoke.
 */
class BodyLabelProvider(private val currentDensity: Density, private val letter: MutableState<String>, private val textSize: MutableState<String>): @Composable () -> Unit{

    @Composable
    override fun invoke() {
        // Font scale is pinned to 1 so the label size follows only the app's own text size setting
        CompositionLocalProvider(LocalDensity provides Density(currentDensity.density, fontScale = 1f)) {
            // "Mala" gives 14.sp and "Velika" gives 18.sp; any other value, including an empty
            // one, falls back to 16.sp.
            Text(
                text = if (letter.value == "sr") {
                    CyrillicLatinConverter.cyrilicToLatin(stringResource(R.string.body))
                } else {
                    stringResource(R.string.body)
                },
                style = TextStyle(
                    fontSize = if (textSize.value == "Mala") 14.sp else if (textSize.value == "Velika") 18.sp else 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                )
            )
        }
    }
}
