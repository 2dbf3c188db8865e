/*
 * Renders one 120dp-wide schedule tile with three parts: a cropped thumbnail with the time in its
 * top-left corner, a title of up to three lines below it, and a red frame over the image area when
 * the item is selected. The time's color lives in remembered state, so the image loader's
 * callbacks can change it: white once the image loads, and the theme's onPrimary on error. A tap
 * goes to the caller only when the item has a thumbnail. The textSize string picks one of three
 * font sizes for both texts.
 */
package rs.rts.presentation.ui.composables.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import io.ktor.http.decodeURLPart

import rs.rts.R
import rs.rts.data.model.requestsAndResponses.ProgramSchemeChannelSchedule
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.ui.theme.redSelection
import rs.rts.presentation.ui.theme.white
import rs.rts.util.ConstantDimensions
import rs.rts.util.singleClick

/**
 * The textSize value "Mala" selects small text, "Velika" selects large text, and any other value,
 * including the default, selects medium. The checks are exact and case-sensitive.
 */
@Composable
fun ProgramSchemeItem(
    item: ProgramSchemeChannelSchedule,
    letter: String = "ci",
    textSize: String = "Srednja",
    onStoryItemClick: (Long, String) -> Unit
) {
    val onPrimaryColor = MaterialTheme.colors.onPrimary
    // The initial color is read only on first composition because remember has no key, so a later
    // theme change is not applied until an image callback sets the color again.
    val textColor = remember { mutableStateOf(onPrimaryColor) }

    Box(
        Modifier
            .width(120.dp)
    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = singleClick {
                    // Clicks on items with a null or empty thumb are dropped. A missing story id
                    // becomes 0 and a missing category becomes an empty string, so the callback
                    // must accept those values.
                    if (!item.thumb.isNullOrEmpty()) {
                        onStoryItemClick(
                            item.story ?: 0L,
                            item.story_category ?: ""
                        )
                    }
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp)
                        .height(90.dp), contentAlignment = Alignment.Center
                ) {
                    // The model is a fixed host followed by the URL-decoded thumb path. The
                    // placeholder and the error image use the same drawable, and each image
                    // callback writes into textColor, which recomposes the time text.
                    AsyncImage(
                        model = "https://www.broadcaster.example" + item.thumb?.decodeURLPart(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(id = R.drawable.rts_default_placeholder_2),
                        error = painterResource(id = R.drawable.rts_default_placeholder_2),
                        onSuccess = remember(textColor) {
                            { textColor.value = white }
                        },
                        onError = {
                            textColor.value = onPrimaryColor
                        }
                    )
                }

                // A null time, or a ClassCastException while reading it, produces an empty string,
                // so the overlay renders blank rather than failing.
                val text: String = try {
                    item.time ?: ""
                } catch (c: ClassCastException) {
                    ""
                }
                // For example, "Mala" gives 8sp, "Velika" gives 12sp, and "Srednja" or any unknown
                // value gives 10sp.
                val size =
                    if (textSize == "Mala") 8.sp else if (textSize == "Velika") 12.sp else 10.sp
                // This text is declared after the image box in the same Box, so it is drawn over
                // the picture. Its align overrides the Box's center alignment and pins it to the
                // top-left corner.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(ConstantDimensions.quarterDefaultPadding),
                    text = text,
                    style = TextStyle(
                        color = textColor.value,
                        fontSize = size,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fonts,
                        baselineShift = BaselineShift.None,
                        shadow = Shadow(
                            color = Color.DarkGray,
                            offset = Offset(1f, 1f),
                            blurRadius = 0.3f
                        )
                    )
                )

            }

            val title = item.title ?: ""
            // A null selected value counts as not selected, both here and for the title color and
            // the border.
            val fontWeight = if (item.selected == true) FontWeight.Bold else FontWeight.Normal

            // Each title size is 2sp larger than the matching time size: 10, 14 or 12sp.
            val titleSize = if (textSize == "Mala") 10.sp else if (textSize == "Velika") 14.sp else 12.sp
            // The fixed 40dp height, together with three lines and an ellipsis, keeps every tile
            // the same height whatever the title length.
            Text(
                modifier = Modifier
                    .padding(top = ConstantDimensions.halfDefaultPadding)
                    .height(40.dp),
                text = title,
                color = if (item.selected == true) MaterialTheme.colors.onSurface
                else MaterialTheme.colors.onPrimary,
                style = TextStyle(
                    fontSize = titleSize,
                    fontWeight = fontWeight,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )


        }

        // This box is declared last in the outer Box, so it draws over the column. Its 94dp height
        // covers the 2dp top padding, the 90dp image and 2dp more, so the frame surrounds the
        // image but not the title.
        if (item.selected == true) {
            Box(
                modifier = Modifier
                    .border(BorderStroke(4.dp, redSelection))
                    .width(120.dp)
                    .height(94.dp)
            )
        }

    }

}
