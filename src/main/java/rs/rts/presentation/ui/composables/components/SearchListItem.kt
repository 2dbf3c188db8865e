/*
 * Renders one search result as a row, with a cropped thumbnail card on the left and a bold title
 * above a short lead on the right. Tapping the row sends the story's id, mobile link, thumb and
 * category to onItemClick. The textSize string picks the font sizes. Every story field falls back
 * to empty text or zero when story is null, so the row can render without a story.
 */
package rs.rts.presentation.ui.composables.components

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.presentation.ui.theme.fonts
import rs.rts.util.ConstantDimensions

/**
 * story defaults to null, which gives an empty row with the placeholder image. For textSize,
 * "Mala" gives small fonts, "Velika" gives large ones, and any other value, including the default,
 * gives the middle sizes.
 */
@Composable
fun SearchListItem(
    onItemClick: (Long, String, String, String) -> Unit,
    story: Story? = null,
    letter: String = "ci",
    textSize: String = "Srednja"
) {
    // The three-argument padding covers start, top and end only, so the bottom is not padded. The
    // fixed height bounds how far the lead's fillMaxHeight can grow.
    Row(
        modifier = Modifier
            .padding(ConstantDimensions.halfDefaultPadding, ConstantDimensions.halfDefaultPadding, ConstantDimensions.halfDefaultPadding)
            .fillMaxWidth()
            .height(ConstantDimensions.smallSectionContainerHeight)
            .clickable {
                // The arguments follow the callback's (Long, String, String, String) order: id,
                // link, thumb, category. With a null story the callback still fires, with 0 and
                // empty strings.
                onItemClick(
                    story?.id?: 0,
                    story?.viewMobileLink ?: "",
                    story?.thumb ?: "",
                    story?.category ?: ""
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The card takes 30% of the row width, while the image inside has its own fixed size.
        Card(
            Modifier.fillMaxWidth(0.3f),
            shape = RoundedCornerShape(ConstantDimensions.smallImagesRadius),
            elevation = ConstantDimensions.defaultElevation
        ) {
            // The URL is the host plus the URL-decoded thumb path, so "%2Fimg%2Fa.jpg" becomes
            // host + "/img/a.jpg". The same drawable shows while loading and on error.
            AsyncImage(
                model = "https://www.broadcaster.example"+ (story?.thumb?.decodeURLPart() ?: ""),
                contentDescription = null,
                modifier = Modifier
                    .width(ConstantDimensions.smallImageWidth)
                    .height(
                        ConstantDimensions.smallImageHeight
                    )
                    .alignByBaseline(),
                placeholder = painterResource(id = R.drawable.rts_default_placeholder_2),
                error = painterResource(id = R.drawable.rts_default_placeholder_2),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier
                .padding(start = ConstantDimensions.halfDefaultPadding)
                .alignByBaseline(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is shown as is, while the lead is URL-decoded.
            val title = story?.title ?: ""

            // One line with the default clipping, at 14, 16 or 18 sp.
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                style = TextStyle(
                    fontSize = when(textSize){
                        "Mala" -> 14.sp
                        "Velika" -> 18.sp
                        else -> 16.sp
                    },
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                )
            )
            // Percent escapes are decoded, so "a%20b" shows as "a b".
            val lead = story?.lead?.decodeURLPart() ?: ""
            // Two lines at most, ending in an ellipsis. Each size (11, 13 or 15 sp) is 3 sp
            // smaller than the title's.
            Text(
                text = lead,
                modifier = Modifier.fillMaxHeight(),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontSize = when(textSize){
                        "Mala" -> 11.sp
                        "Velika" -> 15.sp
                        else -> 13.sp
                    },
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                )
            )
        }
    }
}
