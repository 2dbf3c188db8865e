/*
 * Draws a top app bar for a comments screen, with a back button on the left and a top-rounded card
 * holding a section title. The background is a flat blue or gold when `type` matches "eu"/"еу" or
 * "oi"/"ои", the theme gradient for any other type, or transparent when requested. The title is
 * `section`, or "Коментари" when that is empty. It is converted to Latin script when `letter` is
 * "sr", and sized from the `textSize` label.
 */
package rs.rts.presentation.ui.composables.components.appBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import rs.rts.R
import rs.rts.presentation.ui.composables.components.CenterHorizontallyLayout
import rs.rts.presentation.ui.theme.gradientEndColor
import rs.rts.presentation.ui.theme.gradientStartColor
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

@Composable
fun RtsCommentsTopAppBar(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    transparentBackground: Boolean = false,
    statusBarHeight: Int = 0,
    section: String = "",
    type: String = "",
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    // Every branch yields two colors for `Brush.horizontalGradient`; two equal colors give a flat
    // fill. For example, type "EU" matches `equals(..., true)` ignoring case and gives two ep_blue
    // entries, which is solid blue. `transparentBackground` is checked first, so it overrides any
    // type.
    val colors =
        if (!transparentBackground) {
            if ((type.equals("eu", true)) || (type.equals("еу", true))) listOf(
                colorResource(R.color.ep_blue),
                colorResource(R.color.ep_blue)
            )
            else if ((type.equals("oi", true)) || (type.equals("ои", true))) listOf(
                colorResource(R.color.oi_gold),
                colorResource(R.color.oi_gold)
            )
            else listOf(
                gradientStartColor,
                gradientEndColor
            )
        } else {
            listOf(Color.Transparent, Color.Transparent)
        }

    // The brush is applied before the padding, so the colors also fill the horizontal padding.
    // `TopAppBar`'s own `backgroundColor` is transparent so it does not cover the brush.
    TopAppBar(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(colors = colors)
            )
            .then(
                Modifier.padding(
                    start = ConstantDimensions.halfDefaultPadding, end = ConstantDimensions.halfDefaultPadding
                )
            ),
        backgroundColor = Color.Transparent,
        elevation = ConstantDimensions.defaultElevation
    ) {
        // `Box` stacks its children, so the back-button column and the title layout overlap, both
        // anchored at the top start.
        Box(contentAlignment = Alignment.TopStart) {
            // `fillMaxHeight` with centered arrangement places the back button in the vertical
            // middle of the bar.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(onClick = onBackClicked) {
                    Icon(
                        Icons.Default.ArrowBack,
                        contentDescription = "Back"
                    )
                }
            }
            CenterHorizontallyLayout(
                verticalArrangement = Arrangement.Bottom) {
                // The two-argument `RoundedCornerShape` sets percentages for the top-start and
                // top-end corners only, giving a tab shape with a square bottom.
                Card(
                    shape = RoundedCornerShape(40, 40),
                    backgroundColor = MaterialTheme.colors.surface
                ) {
                    // "sr" means Latin script, so the Cyrillic title is converted
                    val sectionName =
                        if (letter == "sr") {
                            // `letter` is compared exactly and case-sensitively, unlike `type`.
                            // For example, letter "sr" with an empty section converts the default
                            // "Коментари".
                            if (section != "") {
                                CyrillicLatinConverter.cyrilicToLatin(section)
                            } else {
                                CyrillicLatinConverter.cyrilicToLatin("Коментари")
                            }
                        } else {
                            if (section != "") {
                                section
                            } else {
                                "Коментари"
                            }
                        }
                    // Labels not matching exactly are treated as medium. For example, "Mala" gives
                    // 16.sp, "Velika" gives 20.sp, and "Srednja" or "" gives 18.sp.
                    val textSizeValue = when (textSize) {
                        "Mala" -> 16.sp
                        "Velika" -> 20.sp
                        else -> 18.sp
                    }
                    val sectionNameStyle =
                        TextStyle(
                            fontSize = textSizeValue,
                            fontWeight = FontWeight.Bold,
                            fontFamily = rs.rts.presentation.ui.theme.fonts
                        )
                    // The padding has no bottom value, so the text sits directly on the card's
                    // lower edge.
                    Text(
                        text = sectionName,
                        color = MaterialTheme.colors.onSurface,
                        style = sectionNameStyle,
                        modifier = Modifier
                            .padding(
                                start = ConstantDimensions.defaultPadding,
                                top = ConstantDimensions.halfDefaultPadding,
                                end = ConstantDimensions.defaultPadding
                            )
                    )
                }
            }

        }
    }
}

/**
 * With only the callback supplied, the defaults render the gradient background and the Cyrillic
 * "Коментари" at 18.sp.
 */
@Preview
@Composable
fun RtsCommentsTopAppBarPreview() {
    RtsCommentsTopAppBar(
        onBackClicked = {},
    )
}
