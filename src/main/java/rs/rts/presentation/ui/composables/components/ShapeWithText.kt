/*
 * Draws a string inside a square box whose side equals the larger of the text's measured width and
 * height, so a CircleShape background on the caller's modifier shows as a circle. The text comes
 * from the caller, or from the app name resource by default, and is shown in Latin script when the
 * view model's letter is "sr". A custom layout measures the Text once, picks the square side and
 * places the text vertically centered.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.R
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

/**
 * The viewModel parameter may be null. In that case language holds null and the text is shown
 * unconverted.
 */
@Composable
fun ShapeWithText(
    modifier: Modifier = Modifier,
    boxAlignment: Alignment = Alignment.TopCenter,
    text: String = stringResource(id = R.string.app_name),
    textColor: Color = Color.White,
    textAlign: TextAlign = TextAlign.Center,
    textModifier: Modifier = Modifier,
    viewModel: StoryViewModel? = viewModel<StoryViewModel>(),
) {
    // Remember captures viewModel.letter at first composition. Later recompositions reuse that
    // stored value rather than reading letter again.
    val language = remember { mutableStateOf(viewModel?.letter) }
    Box(
        // Square layout sized by the larger side, content centered vertically
        modifier = modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            val height = placeable.height

            // Example: with a width of 80 and a height of 20, the side is 80, and the text is
            // placed at y = (80 − 20) / 2 = 30.
            var heightCircle = height
            if (placeable.width > heightCircle) {
                heightCircle = placeable.width
            }

            layout(heightCircle, heightCircle) {
                // x stays 0, so when the height is the larger side (width 10, height 20), the text
                // sits at the start edge with an offset of 0.
                placeable.placeRelative(0, (heightCircle - height) / 2)
            }
        },
        contentAlignment = boxAlignment,
        content = {
            Text(
                text = if (language.value == "sr") {
                    // Only the exact value "sr" triggers conversion. Any other value, including
                    // null, leaves the text as given.
                    CyrillicLatinConverter.cyrilicToLatin(text)
                } else {
                    text
                },
                modifier = textModifier,
                color = textColor,
                textAlign = textAlign,
                style = TextStyle(
                    fontFamily = fonts,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    baselineShift = BaselineShift.None,
                )
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
fun ShapeWithTextPreview() {
    // The preview passes padding and a 24 dp minimum width so that short text still yields a
    // visible circle.
    ShapeWithText(
        modifier = Modifier
            .background(gradientStartColor, CircleShape),
        textModifier = Modifier
            .padding(ConstantDimensions.quarterDefaultPadding)
            .defaultMinSize(minWidth = 24.dp),
        viewModel = viewModel<StoryViewModel>(),
    )
}
