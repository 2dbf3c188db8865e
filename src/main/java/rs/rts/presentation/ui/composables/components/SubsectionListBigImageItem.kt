/*
 * Renders one Latest story as a fixed-height rounded card with a full-bleed thumbnail, a gradient
 * overlay and a bold white title, and reports the story id when tapped. The public entry point
 * passes everything to the content composable, which builds a Card holding a Box. The Box draws
 * its children in declaration order, so the image sits at the bottom, the overlay in the middle
 * and the title on top.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.presentation.ui.theme.bigImageOverShadowGradientBottomColor
import rs.rts.presentation.ui.theme.bigImageOverShadowGradientTopColor
import rs.rts.presentation.ui.theme.black
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.ui.theme.white
import rs.rts.util.ConstantDimensions
import rs.rts.util.loadImage

@Composable
fun SubsectionListBigImageItem(
    item: Latest,
    onSubsectionStoryClick: (Long) -> Unit,
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    // Forwards every argument unchanged, so both functions share the same defaults.
    SubsectionListBigImageItemContent(item, onSubsectionStoryClick, letter, textSize)
}

@Composable
fun SubsectionListBigImageItemContent(
    item: Latest,
    onSubsectionStoryClick: (Long) -> Unit,
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    Card(
        modifier = Modifier
            .clickable {
                // Because clickable comes before padding in the modifier chain, the padded margin
                // around the card also responds to taps; the callback receives only item.id.
                onSubsectionStoryClick(item.id)
            }
            .padding(
                start = ConstantDimensions.halfDefaultPadding,
                top = ConstantDimensions.halfDefaultPadding,
                end = ConstantDimensions.halfDefaultPadding
            )
            .fillMaxWidth()
            .height(ConstantDimensions.bigSectionContainerHeight),
        shape = RoundedCornerShape(ConstantDimensions.bigImagesRadius),
        elevation = ConstantDimensions.defaultElevation
    ) {
        // The black background shows whenever no bitmap is available, and repeating the card's
        // height lets the cropped image fill the card exactly.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConstantDimensions.bigSectionContainerHeight)
                .background(
                    black
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumb path is percent-decoded with Ktor's decodeURLPart and appended to the site
            // host, so for example "%2Fimg%2Fa.jpg" becomes "/img/a.jpg".
            val thumbUrl = "https://www.rts.rs${item.thumb?.decodeURLPart()}"
            // A placeholder drawable id is passed along with the URL, and the result is read
            // through .value during composition.
            val imageStateBitmap = loadImage(thumbUrl, R.drawable.rts_default_placeholder_2)
            // The Image is emitted only while value is non-null; Crop scaling fills the box, keeps
            // the aspect ratio and trims whatever overflows.
            imageStateBitmap.value?.let { image ->
                Image(
                    bitmap = image.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // Darkening overlay so the title stays readable over the image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                bigImageOverShadowGradientTopColor,
                                bigImageOverShadowGradientBottomColor
                            )
                        )
                    )
            )
            // Declared last so it draws above the overlay, and BottomStart overrides the Box's
            // TopStart alignment. A null title becomes empty, and long titles are cut at three
            // lines with an ellipsis. The size is 18sp for "Mala", 22sp for "Velika" and 20sp for
            // any other value, including the default "Srednja".
            Text(
                text = item.title ?: "",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(ConstantDimensions.defaultPadding),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = white,
                    fontSize = when (textSize) {
                        "Mala" -> 18.sp
                        "Velika" -> 22.sp
                        else -> 20.sp
                    },
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )
        }
    }
}
