/*
 * Draws a full-width row on the surface color with a bold comments label, a comment icon with the
 * comment count drawn over it, and an add button at the far end. The textSize string sets all font
 * sizes, and the letter string decides whether the label is converted from Cyrillic to Latin. The
 * add button only hands taps to onNewCommentClick and never changes the count shown. A preview
 * renders the row with its defaults inside the app theme.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import rs.rts.R
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

/**
 * Only "Mala" and "Velika" pick smaller or larger sizes; any other textSize, including the default
 * "Srednja", falls to the else branch, so the label is 16.sp and the count 12.sp, while "Velika"
 * gives 18.sp and 14.sp.
 */
@Composable
fun NumberOfCommentsRow(numberOfComments: Int = 0,
                        onNewCommentClick:() -> Unit,
                        letter: String = "ci",
                        textSize: String = "Srednja"){
    // The real density is read before any override, so each provider below keeps the device pixel
    // density and changes only the font scale.
    val density = LocalDensity.current
    // SpaceBetween sends the label group to the start and the add button to the end, and the
    // padding is applied at the start edge only.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(color = MaterialTheme.colors.surface)
        .padding(start = ConstantDimensions.defaultPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ){
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Font scale is pinned to 1 so the system text size setting does not affect these labels
            CompositionLocalProvider(LocalDensity provides Density(density = density.density, fontScale = 1f)) {
                CompositionLocalProvider(LocalDensity provides Density(density = density.density, fontScale = 1f)) {
                    // Conversion runs only when letter is exactly "sr"; every other value shows
                    // the resource text unchanged.
                    Text(text = if (letter == "sr"){
                        CyrillicLatinConverter.cyrilicToLatin(stringResource(R.string.number_of_comments))
                    } else stringResource(R.string.number_of_comments),
                        color = MaterialTheme.colors.onSurface,
                        style = TextStyle(fontSize = when(textSize){
                            "Mala" -> 14.sp
                            "Velika" -> 18.sp
                            else -> 16.sp
                        },
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts))
                }
            }
            Spacer(Modifier.width(ConstantDimensions.halfDefaultPadding))
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // The Box centers the icon and the count on top of each other, so the count
                // appears inside the icon. The count uses the surface color to stand out against
                // the onSurface-tinted icon.
                Icon(painter = painterResource(R.drawable.comment_icon), contentDescription = null, tint = MaterialTheme.colors.onSurface)
                CompositionLocalProvider (LocalDensity provides Density(density = density.density, fontScale = 1f)) {
                    Text(text = numberOfComments.toString(),
                        color = MaterialTheme.colors.surface,
                        style = TextStyle(fontSize = when(textSize){
                            "Mala" -> 10.sp
                            "Velika" -> 14.sp
                            else -> 12.sp
                        },
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts)
                    )
                }
            }
        }
        // The click only calls the callback; any count change must arrive through
        // numberOfComments.
        IconButton(onClick = { onNewCommentClick() }){
            Icon(Icons.Default.Add, null, tint = MaterialTheme.colors.onSurface)
        }


    }
}

/**
 * The preview passes only the callback, so it shows a count of 0, the "ci" letter setting and the
 * medium sizes.
 */
@Preview
@Composable
fun NumberOfCommentsPreview(){
    RTSTheme() {
        NumberOfCommentsRow(onNewCommentClick = {})
    }
}
