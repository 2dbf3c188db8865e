/*
 * Renders the localized cancel label in bold, with the theme's onSurface colour and the app's
 * fonts family, choosing its text and size from two shared states.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import rs.rts.R
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.CyrillicLatinConverter

@Composable
fun CancelText(letter: MutableState<String>, textSize: MutableState<String>) {
    // Only a letter value of exactly "sr" sends the resource string through cyrilicToLatin; any
    // other value shows it unchanged. textSize maps "Mala" to 16 sp, "Velika" to 20 sp, and
    // anything else, empty included, to 18 sp. Reading both values here recomposes the label
    // whenever either changes.
    Text(
        text = if (letter.value == "sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(id = R.string.cancel)) else stringResource(
            id = R.string.cancel
        ),
        color = MaterialTheme.colors.onSurface,
        style = TextStyle(
            fontSize = when (textSize.value) {
                "Mala" -> 16.sp
                "Velika" -> 20.sp
                else -> 18.sp
            },
            fontWeight = FontWeight.Bold,
            fontFamily = fonts
        )
    )
}
