/*
 * Renders the localized send label as bold white text in the app's fonts family.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import rs.rts.R
import rs.rts.presentation.ui.theme.white
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.CyrillicLatinConverter

@Composable
fun SendText(letter: MutableState<String>, textSize: MutableState<String>) {
    // A letter value of exactly "sr" sends the resource string through cyrilicToLatin. textSize
    // maps "Mala" to 16 sp, "Velika" to 20 sp, and any other value to 18 sp. Unlike the cancel
    // label, the colour is the fixed white value, not MaterialTheme.colors.onSurface.
    Text(
        text = if (letter.value == "sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(id = R.string.send)) else stringResource(id = R.string.send),
        color = white,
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
