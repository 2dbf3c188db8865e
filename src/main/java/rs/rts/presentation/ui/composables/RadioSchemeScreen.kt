/*
 * Shows a radio schedule that is loaded from RadioSchemeViewModel, with a bold title and a
 * horizontally scrolling row of shows for each channel. While composing each channel, the code
 * first walks its schedule and asks the view model which show to mark as selected. It then draws
 * the row and scrolls it once to that show. Font scaling is switched off for the whole screen, and
 * the text size and script come from the view model's settings.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.data.model.requestsAndResponses.ProgramSchemeChannelSchedule
import rs.rts.presentation.ui.composables.components.ProgramSchemeItem
import rs.rts.presentation.ui.composables.components.appBar.RtsSecondaryTopAppBar
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.viewModel.RadioSchemeViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

/**
 * Radio program schedule, one row of shows per channel.
 */

@Composable
fun RadioSchemeScreen(
    model: RadioSchemeViewModel = viewModel(),
    onBackPressed: () -> Unit,
    statusBarHeight: Int = 0,
    onStoryItemClick: (Long, String) -> Unit
) {

    // Collected from the view model's flow; while it is null, or has no channels, the Scaffold
    // body draws nothing.
    val list by model.radioScheme.collectAsState()
    val selectedItems = remember { mutableStateListOf<Int>() }

    // Both values are read from the model only at first composition, because remember has no key,
    // so later changes to the model's settings do not reach this screen until it is recreated.
    val letter by remember { mutableStateOf(model.letter) }
    val textSize by remember { mutableStateOf(model.textSize) }

    // Force reset to non-scaled density
    val density = LocalDensity.current
    // Keeping the device density but forcing fontScale to 1 makes every sp size below ignore the
    // system font-size setting, so the chosen textSize alone decides how big the text is.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = 1f
        ),
    ) {
        Scaffold(
            topBar = {
                RtsSecondaryTopAppBar(
                    onBackPressed,
                    statusBarHeight = statusBarHeight
                )
            },
            content = { contentPadding ->
                list?.channels?.let { channels ->
                    Column(
                        modifier = Modifier
                            .padding(contentPadding)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each channel gets a selection pass over its schedule first, then its
                        // title and row; the row needs selIndex, which that pass fills in.
                        channels.forEachIndexed { index, channel ->

                            var selIndex = 0
                            // The selection flags are written straight onto the schedule objects
                            // during composition, so ProgramSchemeItem sees them when it draws the
                            // same items.
                            channel.schedule?.forEachIndexed { indexSchedule, item ->
                                if (channel.schedule.isNotEmpty()) {

                                    // running show test
                                    val currentShow = item
                                    // The show after the current one gives the end of the current
                                    // slot; the last entry is paired with itself. For example,
                                    // with 3 entries, index 2 compares item 2's time against its
                                    // own.
                                    val nextShow: ProgramSchemeChannelSchedule =
                                        if (indexSchedule != channel.schedule.size - 1) channel.schedule[indexSchedule+1] else channel.schedule[indexSchedule]



                                    // A missing time is passed as "", so the check still runs for
                                    // entries without a time.
                                    if (model.shouldSelectShow(currentShow.time ?: "", nextShow.time ?: "")) {

                                        item.selected = true
                                        item.indexOfSelectedItem = indexSchedule
                                        try {
                                            selectedItems.add(indexSchedule)
                                        } catch (e: ClassCastException) {
                                            e.printStackTrace()
                                        }

                                        // The last matching index wins and is used for the scroll
                                        // below; if nothing matches, it stays 0 and the row starts
                                        // at the first show.
                                        selIndex = indexSchedule
                                        // Only the entry just before is cleared. If indices 3 and
                                        // 4 both match, index 3 is unselected when 4 matches,
                                        // which leaves one highlighted show in a run of matches.
                                        if (indexSchedule != 0) {
                                            channel.schedule[indexSchedule - 1].selected = false
                                            channel.schedule[indexSchedule - 1].indexOfSelectedItem = 0
                                        }
                                    }
                                }

                            }


                            // A channel whose schedule is null or empty is skipped entirely, with
                            // neither a title nor a row.
                            channel.schedule?.let { schedule ->
                                if (schedule.isNotEmpty()) {
                                    // Cyrillic / Latin
                                    var channelLetter = channel.channel ?: ""
                                    // When the letter setting is "sr", the channel name is shown
                                    // after Cyrillic-to-Latin conversion; any other value shows
                                    // the name as it arrives. The title is 24.sp for "Mala", 28.sp
                                    // for "Velika" and 26.sp for anything else.
                                    if (letter == "sr")
                                        channelLetter =
                                            CyrillicLatinConverter.cyrilicToLatin(channelLetter)

                                    // Title
                                    Text(
                                        text = channelLetter,
                                        modifier = Modifier.padding(
                                            start = ConstantDimensions.defaultPadding,
                                            top = if (index == 0) ConstantDimensions.defaultPadding else 0.dp,
                                        ),
                                        color = MaterialTheme.colors.onSurface,
                                        style = TextStyle(
                                            fontWeight = FontWeight.Bold,
                                            fontSize = when (textSize) {
                                                "Mala" -> 24.sp
                                                "Velika" -> 28.sp
                                                else -> 26.sp
                                            },
                                            fontFamily = fonts,
                                            letterSpacing = 0.1.sp
                                        )
                                    )

                                    // Table view
                                    val listState = rememberLazyListState()

                                    // Each channel has its own LazyListState, so every row scrolls
                                    // independently and keeps its own position.
                                    LazyRow(
                                        modifier = Modifier.background(MaterialTheme.colors.surface),
                                        state = listState,
                                        contentPadding = PaddingValues(bottom = ConstantDimensions.defaultPadding)
                                    ) {
                                        // When a setting is null, the item falls back to "ci" for
                                        // letter and "Srednja" for textSize; clicks pass the story
                                        // id and category straight up to onStoryItemClick.
                                        itemsIndexed(schedule) { i, item ->

                                            ProgramSchemeItem(item, letter ?: "ci", textSize ?: "Srednja"
                                            ) { storyId, storyCategory ->
                                                onStoryItemClick(storyId, storyCategory)
                                            }


                                        }
                                    }

                                    // Scroll to Item
                                    LaunchedEffect(true) {
                                        // The constant key runs this once while the channel's row
                                        // stays in composition, not on every recomposition. It
                                        // uses the selIndex captured in that composition.
                                        try {
                                            // The offset of -50 pixels stops the selected show
                                            // just short of the row's start edge, so part of the
                                            // show before it stays visible.
                                            listState.scrollToItem(selIndex, -50)
                                        } catch (e: IndexOutOfBoundsException) {
                                            // A failed scroll is printed and then ignored, so the
                                            // row stays at its current position.
                                            println("RadioSchemeScreen: Exception ---> ${e}")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        )
    }
}
