/*
 * Shows a scrollable program schedule screen: each channel gets a bold title and a horizontal row
 * of its shows. The view model's programScheme state supplies the channels, and its
 * shouldSelectShow decides which show is on air. While composing, the screen writes selected and
 * indexOfSelectedItem onto the schedule items. It then scrolls each channel's row once so that the
 * on-air show is in view. Text sizes ignore the system font scale because the density is
 * overridden for the whole screen.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import rs.rts.presentation.ui.composables.components.ProgramSchemeItem
import rs.rts.presentation.ui.composables.components.appBar.RtsSecondaryTopAppBar
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.viewModel.ProgramSchemeViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

/**
 * Composes the top app bar and, when channel data exists, one title and row per channel; taps on a
 * show are forwarded to onStoryItemClick with the id and category that ProgramSchemeItem reports.
 */
@Composable
fun ProgramSchemeScreen(
    viewModel: ProgramSchemeViewModel = viewModel(),
    onBackPressed: () -> Unit,
    statusBarHeight: Int = 0,
    onStoryItemClick: (Long, String) -> Unit
) {
    // When the state value or its channels list is null, the Scaffold shows only the app bar.
    val list = viewModel.programScheme.collectAsState()
    val itemsSelected = remember { mutableStateListOf<Int>() }

    // letter and textSize are read from the view model once, when first remembered; later changes
    // to the view model fields are not picked up by this screen.
    val letter by remember { mutableStateOf(viewModel.letter) }
    val textSize by remember { mutableStateOf(viewModel.textSize) }

    // Keeps the device pixel density but forces fontScale to 1, so sp sizes below render the same
    // whatever the system font size is.
    val densityForText = LocalDensity.current
    CompositionLocalProvider(
        LocalDensity provides Density(
            densityForText.density,
            fontScale = 1f
        )
    ) {
        Scaffold(topBar = {
            RtsSecondaryTopAppBar(
                onBackClicked = onBackPressed,
                statusBarHeight = statusBarHeight
            )
        }) { paddingValues ->

            list.value?.channels?.let {
                // A single vertical scroll wraps all channels; each channel's shows scroll
                // horizontally inside it.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The outer index only controls padding: the first channel's title also gets
                    // top padding.
                    for ((index, channel) in it.withIndex()) {
                        // Reset for every channel; if no show is selected, the row scrolls to item
                        // 0.
                        var indexOfElementWhichScrollOn: Int = 0
                        if (!channel.schedule.isNullOrEmpty()) {
                            // Mark the show currently on air and remember its index to scroll to
                            var scheduleIndex: Int = 0
                            for (scheduleItem in channel.schedule) {
                                // Each show is paired with the next show's start time; the last
                                // show is paired with itself.
                                val nextScheduleItem = if (scheduleIndex != channel.schedule.size - 1) {
                                    channel.schedule[scheduleIndex + 1]
                                } else {
                                    channel.schedule[scheduleIndex]
                                }
                                // Example: with times 10:00, 11:00 and 12:00, index 1 is tested
                                // with ("11:00", "12:00"), and index 2, the last, with ("12:00",
                                // "12:00"). A null time is passed as an empty string.
                                if (scheduleIndex != channel.schedule.size - 1) {
                                    if (viewModel.shouldSelectShow(
                                            scheduleItem.time ?: "",
                                            nextScheduleItem.time ?: ""
                                        )

                                    ) {
                                        // These writes change the schedule item objects
                                        // themselves, and they repeat on every recomposition.
                                        scheduleItem.selected = true
                                        scheduleItem.indexOfSelectedItem = scheduleIndex
                                        try {
                                            itemsSelected.add(scheduleIndex)
                                        } catch (e: ClassCastException) {
                                            e.printStackTrace()
                                        }
                                        // When several shows match, the last matching index is the
                                        // one the row scrolls to.
                                        indexOfElementWhichScrollOn = scheduleIndex
                                        // Clearing the previous show means that of two
                                        // neighbouring matches only the later one stays selected;
                                        // a match that is not next to the later one keeps its
                                        // flag.
                                        if (scheduleIndex != 0) {
                                            channel.schedule[scheduleIndex - 1].selected = false
                                            channel.schedule[scheduleIndex - 1].indexOfSelectedItem =
                                                0
                                        }
                                    }
                                } else {
                                    // The last show has no successor, so its own time is passed as
                                    // both bounds.
                                    if (viewModel.shouldSelectShow(
                                            scheduleItem.time ?: "",
                                            scheduleItem.time ?: ""
                                        )

                                    ) {
                                        scheduleItem.selected = true
                                        scheduleItem.indexOfSelectedItem = scheduleIndex
                                        try {
                                            itemsSelected.add(scheduleIndex)
                                        } catch (e: ClassCastException) {
                                            e.printStackTrace()
                                        }
                                        indexOfElementWhichScrollOn = scheduleIndex
                                        if (scheduleIndex != 0) {
                                            channel.schedule[scheduleIndex - 1].selected = false
                                            channel.schedule[scheduleIndex - 1].indexOfSelectedItem =
                                                0
                                        }
                                    }
                                }
                                scheduleIndex++
                            }

                            // When letter is "sr", the channel name is converted from Cyrillic to
                            // Latin. The title size is 24 sp for "Mala", 28 sp for "Velika", and
                            // 26 sp for any other value, including null.
                            Text(
                                text = if (letter == "sr") CyrillicLatinConverter.cyrilicToLatin(
                                    channel.channel ?: ""
                                ) else channel.channel ?: "",
                                modifier = Modifier.padding(
                                    start = ConstantDimensions.defaultPadding,
                                    top = if (index == 0) ConstantDimensions.defaultPadding else 0.dp
                                ),
                                color = MaterialTheme.colors.onSurface,
                                style = TextStyle(
                                    fontSize = if (textSize == "Mala") 24.sp else if (textSize == "Velika") 28.sp else 26.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fonts,
                                    letterSpacing = .1.sp
                                )
                            )

                            // There is one list state per channel, tied to that channel's position
                            // in the loop, so the scroll request below targets only this row.
                            val scheduleListState = rememberLazyListState()
                            // BoxWithConstraints supplies maxWidth, so the row spans exactly the
                            // available width.
                            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                                LazyRow(
                                    modifier = Modifier
                                        .background(color = MaterialTheme.colors.surface)
                                        .width(maxWidth),
                                    state = scheduleListState,
                                    contentPadding = PaddingValues(bottom = ConstantDimensions.defaultPadding)
                                ) {
                                    // This index shadows the channel index. Null letter or
                                    // textSize reach each item as "ci" and "Srednja".
                                    itemsIndexed(channel.schedule) { index, item ->
                                        ProgramSchemeItem(
                                            item = item,
                                            letter = letter ?: "ci",
                                            textSize = textSize ?: "Srednja"
                                        ) { id, storyCategory ->
                                            onStoryItemClick(id, storyCategory)
                                        }
                                    }
                                }
                            }

                            // The constant key runs this effect only when this channel's block
                            // first enters composition; later data updates do not scroll the row
                            // again.
                            LaunchedEffect(true) {
                                try {
                                    // Scrolls to the on-air show with an offset of -50. An
                                    // IndexOutOfBoundsException is only printed, so the row stays
                                    // where it was.
                                    scheduleListState.scrollToItem(indexOfElementWhichScrollOn, -50)
                                } catch (e: IndexOutOfBoundsException) {
                                    println("ProgramSchemeScreen: Exception ---> $e")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
