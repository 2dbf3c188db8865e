/*
 * Renders one row of a subsection story list: a card with a thumbnail on the left and the story
 * title on the right. Tapping anywhere on the row passes the story id to the caller's callback.
 * SubsectionListBodyItem only forwards its arguments to SubsectionListBodyItemContent. The title's
 * font size is picked from the textSize setting string.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.ConstantDimensions
import rs.rts.util.loadImage

@Composable
fun SubsectionListBodyItem(
    item: Latest,
    onSubsectionStoryClick: (Long) -> Unit,
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    // The same defaults are declared on both functions, so either one can be called with only item
    // and the click callback.
    SubsectionListBodyItemContent(item, onSubsectionStoryClick, letter, textSize)
}

@Composable
fun SubsectionListBodyItemContent(
    item: Latest,
    onSubsectionStoryClick: (Long) -> Unit,
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    Row(
        modifier = Modifier
            .clickable {
                // Only the id is reported, so the caller has to look up the full story from it.
                onSubsectionStoryClick(item.id)
            }
            .padding(start = ConstantDimensions.halfDefaultPadding, top = ConstantDimensions.halfDefaultPadding, end = ConstantDimensions.halfDefaultPadding)
            .fillMaxWidth()
            .height(ConstantDimensions.smallSectionContainerHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The card takes 30 percent of the row width and the title column gets the rest. The row
        // height is fixed by smallSectionContainerHeight, so long content cannot grow the row.
        Card(modifier = Modifier.fillMaxWidth(0.3f), RoundedCornerShape(ConstantDimensions.smallImagesRadius), elevation = ConstantDimensions.defaultElevation) {
            // The thumb path is URL-decoded first and then appended to the fixed host on the next
            // line.
            val imageUrl = item.thumb?.decodeURLPart()
            val imgUrl = "https://www.broadcaster.example" + imageUrl
            // The bitmap is read from the value returned by loadImage, which also receives a
            // placeholder drawable.
            val bitmap = loadImage(imgUrl, R.drawable.rts_default_placeholder_2).value
            // While the value is null, nothing is drawn inside the card.
            bitmap?.let { bMap ->
                Image(
                    bitmap = bMap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(ConstantDimensions.smallImageWidth)
                        .height(ConstantDimensions.smallImageHeight)
                        .alignByBaseline(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = ConstantDimensions.halfDefaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing title shows as empty text instead of failing.
            val title = item.title ?: ""

            Text(
                text = title,
                style = TextStyle(
                    color = MaterialTheme.colors.onSurface,
                    // text size setting: small, large, otherwise medium
                    fontSize = when(textSize){
                        "Mala" -> {
                            14.sp
                        }
                        "Velika" -> {
                            18.sp
                        }
                        else -> {
                            // Any other value, including the default "Srednja", falls through to
                            // 16.sp.
                            16.sp
                        }
                    },
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
