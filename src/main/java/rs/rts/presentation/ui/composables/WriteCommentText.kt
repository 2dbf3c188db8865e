/*
 * Renders the localized write-comment heading as bold onSurface text in the app's fonts family.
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
fun WriteCommentText(letter: MutableState<String>, textSize: MutableState<String>) {
    // Sizes are 2 sp larger than the button labels: "Mala" gives 18 sp, "Velika" 22 sp, and any
    // other textSize value, empty included, 20 sp. Only a letter value of exactly "sr", matched
    // case-sensitively, sends the resource string through cyrilicToLatin before display.
    Text(
        text = if (letter.value=="sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(id = R.string.write_comment)) else stringResource(id = R.string.write_comment),
        color = MaterialTheme.colors.onSurface,
        style = TextStyle(
            fontSize = when(textSize.value){
                "Mala" -> 18.sp
                "Velika" -> 22.sp
                else -> 20.sp
            },
            fontWeight = FontWeight.Bold,
            fontFamily = fonts
        )
    )
}
