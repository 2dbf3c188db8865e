/*
 * Draws the side menu from the sections that HomeViewModel.topNavFlow emits: a heading row with a
 * close arrow, then a lazy list of the followed sections, each of which can open an animated
 * column of its subsections. The letter parameter decides whether Cyrillic text goes through
 * CyrillicLatinConverter, and textSize picks fixed sp sizes while the system font scale is
 * cancelled. A tap on a section row goes to onRowClicked, a tap on a subsection goes to
 * onSubsectionClick, and the arrow button goes to onMenuClick. Which sections are open is kept in
 * a remembered Boolean list indexed by position in the filtered list, and at most one entry is
 * true after any arrow tap.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.R
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

@Composable
fun HomeMenuNavigation(
    model: HomeViewModel = viewModel(),
    onMenuClick: () -> Unit,
    onSubsectionClick: (filterItem: Int, filterId: Long?, menuId: Long?, menuIdName: String, menuIdApi: String, onValue: String) -> Unit,
    statusBarHeight: Int = 0,
    letter: String = "ci",
    textSize: String = "Srednja",
    onRowClicked: (Boolean, String, Int) -> Unit
) {

    // Collecting the flow as state makes the whole menu recompose whenever the view model emits a
    // new section list.
    val list by model.topNavFlow.collectAsState()
    // The list starts with one false entry and survives recompositions because it is remembered;
    // the entries are read and written by the expand buttons and AnimatedVisibility below.
    val expandedValues =
        remember { mutableStateListOf<Boolean>(false) } //kreiranje liste sa false vrednostima za expandne redove
    // Each composition appends list.size more false entries, so the list is always at least
    // list.size + 1 long and every index into filteredItems (which is never longer than list)
    // exists.
    repeat(list.size) {
        expandedValues.add(false)
    }
    // Captured before the override below; the override keeps density.density, so the 40.dp to
    // pixel conversion in the animations gives the same pixel count either way.
    val density = LocalDensity.current



    // Replacing fontScale with 1f makes every sp value here render as if the system font scale
    // were 100%, so text size is controlled only by the textSize parameter.
    CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
        //podrazumevani font size
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.secondaryVariant)
        ) {

            // The top padding adds the passed status bar height (taken as dp) so the heading is
            // not drawn under the status bar; with the default 0 only the normal padding remains.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        ConstantDimensions.defaultPadding,
                        top = statusBarHeight.dp + ConstantDimensions.defaultPadding,
                        ConstantDimensions.defaultPadding,
                        ConstantDimensions.defaultPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drawer header
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With letter "sr" the string resource is run through cyrilicToLatin; any
                    // other value, including the default "ci", shows the resource as it is.
                    var menuHeading = if (letter == "sr") {
                        CyrillicLatinConverter.cyrilicToLatin(stringResource(id = R.string.all_categories))
                    } else {
                        stringResource(id = R.string.all_categories)
                    }

                    // "Mala" gives 24 sp, "Velika" gives 28 sp, and every other value, including
                    // the default "Srednja", falls to 26 sp.
                    val textSizeMod = if (textSize == "Mala") {
                        24
                    } else if (textSize == "Velika") {
                        28
                    } else 26

                    // Menu heading - All Categories
                    Text(
                        modifier = Modifier.weight(1f),
                        text = menuHeading,
                        color = MaterialTheme.colors.onSurface,
                        style = TextStyle(
                            fontSize = textSizeMod.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts,
                            letterSpacing = 0.1.sp
                        ),
                    )
                    // All categories close drawer button
                    IconButton(
                        modifier = Modifier.size(30.dp),
                        onClick = { onMenuClick() }, content = {
                            Icon(
                                imageVector = Icons.Rounded.ArrowBack,
                                contentDescription = "arrow back",
                                tint = MaterialTheme.colors.onSurface,
                                modifier = Modifier.size(30.dp)
                            )
                        })
                }

                // Menu list
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = ConstantDimensions.doubleDefaultPadding),
                ) {
                    // Only sections whose following flag is true get a row; indexes used below for
                    // expansion state and callbacks are positions in this filtered list, not in
                    // the full list.
                    val filteredItems = list.filter { it.following }
                    items(
                        count = filteredItems.size
                    ) { index ->
                        val section = filteredItems[index]
                        // The fixed title is converted with the same rule as the heading so it is
                        // compared against section.title in the script currently shown.
                        val openingSubsectionTitle =
                            if (letter == "sr") CyrillicLatinConverter.cyrilicToLatin("Насловна") else "Насловна"
                        // following is always true here because of the filter; the title check
                        // drops the section whose title matches, yet that section still uses up
                        // its index, so later rows keep their original filtered positions.
                        if ((section.following) && (openingSubsectionTitle != section.title)) {

                            // The whole row is clickable, but the click does something only when
                            // the section has a link.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable {
                                        // The first argument is true only when the section type is
                                        // exactly "link"; the third is the section's position in
                                        // filteredItems.
                                        section.link?.let {
                                            onRowClicked(
                                                section.type == "link",
                                                it,
                                                index
                                            )
                                        }

                                    }
                                    .padding(
                                        top = ConstantDimensions.halfDefaultPadding,
                                        bottom = ConstantDimensions.halfDefaultPadding
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {


                                // Same size mapping as the heading: 24, 28, or 26 sp for any other
                                // value.
                                val textSizeMod = if (textSize == "Mala") {
                                    24
                                } else if (textSize == "Velika") {
                                    28
                                } else 26

                                Text(
                                    modifier = Modifier
                                        .weight(1f),
                                    text = section.title,
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.Start,
                                    style = TextStyle(
                                        fontSize = textSizeMod.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = fonts,
                                        letterSpacing = 0.1.sp
                                    ),
                                )
                                // Sections without subsections get no arrow, so they can never be
                                // expanded through the UI.
                                if (section.subsections.isNotEmpty()) {
                                    // The arrow is rotated 180 degrees while its section is open,
                                    // pointing up, and 0 degrees when closed.
                                    IconButton(
                                        modifier = Modifier
                                            .size(30.dp)
                                            .rotate(if (expandedValues[index]) 180f else 0f),
                                        onClick = {
                                            expandedValues[index] =
                                                !expandedValues[index] //reverse selected box,invert it
                                            for (i in 0 until expandedValues.size) {
                                                // After toggling the tapped entry every other entry
                                                // is set to false, so opening one section closes any
                                                // other; tapping an open section closes it and
                                                // leaves all closed.
                                                if (i != index)
                                                    expandedValues[i] = false
                                            }
                                        },
                                        content = {
                                            Icon(
                                                imageVector = Icons.Rounded.KeyboardArrowDown,
                                                tint = MaterialTheme.colors.onSurface,
                                                contentDescription = "expand/collapse",
                                                modifier = Modifier
                                                    .size(30.dp)
                                            )
                                        })
                                }


                            }
                            // Entering slides the content down from a 40 dp offset while expanding
                            // from the top and fading up from 0.3 alpha; leaving slides it back by
                            // 40 dp, shrinks and fades out.
                            AnimatedVisibility(
                                visible = expandedValues[index],
                                enter = slideInVertically(
                                    initialOffsetY = { with(density) { 40.dp.roundToPx() } })
                                    .plus(expandVertically(expandFrom = Alignment.Top))
                                    .plus(fadeIn(initialAlpha = 0.3f)),
                                exit = slideOutVertically(
                                    targetOffsetY = { with(density) { 40.dp.roundToPx() } })
                                    .plus(shrinkVertically())
                                    .plus(fadeOut())
                            ) {
                                // Subsections are laid out in a plain Column inside this lazy
                                // item, so all of a section's subsections are composed together
                                // when it opens.
                                Column {
                                    for (i in section.subsections.indices) {
                                        val item = section.subsections[i]
                                        // Subsection text uses a smaller scale: "Mala" 14 sp,
                                        // "Velika" 18 sp, anything else 16 sp.
                                        val textSizeModSubsect = if (textSize == "Mala") {
                                            14
                                        } else if (textSize == "Velika") {
                                            18
                                        } else 16
                                        Text(
                                            text = item.title,

                                            style = TextStyle(
                                                fontSize = textSizeModSubsect.sp,
                                                fontWeight = FontWeight.Normal,
                                                fontFamily = fonts,
                                                letterSpacing = 0.1.sp
                                            ),
                                            modifier = Modifier
                                                .clickable {
                                                    // filterItem is the filtered index plus one, so the
                                                    // first listed section reports 1; a missing baseUrl
                                                    // is replaced by a fixed fallback URL and a missing
                                                    // subsection type by an empty string, while both ids
                                                    // are passed as they are and may be null.
                                                    onSubsectionClick(
                                                        index + 1,
                                                        section.id,
                                                        item.id,
                                                        item.title,
                                                        section.baseUrl ?: "https://www.broadcaster.example",
                                                        item.type ?: ""
                                                    )
                                                }
                                                .fillMaxWidth()
                                                .padding(top = ConstantDimensions.halfDefaultPadding),
                                            color = MaterialTheme.colors.onBackground,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
