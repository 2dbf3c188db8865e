/*
 * Shows one subsection's stories in a scrolling list under a top app bar. On first composition it
 * asks the view model to load stories for the given subsection id, then renders whatever the view
 * model's subsectionStories state holds, so the list redraws when that state changes. Letter and
 * text size are read from the view model and passed to the app bar and to each list item. Tapping
 * a story forwards its id along with its link, thumbnail and category, with empty strings in place
 * of nulls.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.presentation.ui.composables.components.SubsectionListBigImageItem
import rs.rts.presentation.ui.composables.components.SubsectionListBodyItem
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.viewModel.SubsectionViewModel

@Composable
fun SubsectionScreen(
    model: SubsectionViewModel = viewModel(),
    onSubsectionStoryClick: (Long, String, String, String) -> Unit,
    statusBarHeight: Int = 0,
    onBackPressed: () -> Unit,
    title: String? = "",
    subsectionId: Long = 0L

) {


    // Keyed on Unit, so the load runs once while the screen stays composed; a new subsectionId
    // passed during recomposition does not trigger another load.
    LaunchedEffect(key1 = Unit) {
        model.getSubsectionStories(subsectionId,14, 0, "https://www.newsportal.example")
    }


    // The view model's value is captured only on first composition and never written back here, so
    // later changes to model.letter are not shown.
    val letter = remember{
        mutableStateOf(model.letter)
    }
    val textSize = remember{
        mutableStateOf(model.textSize)
    }



    Scaffold(
        topBar = {
            RtsCommentsTopAppBar(
                section = title ?: "",
                onBackClicked = onBackPressed, letter = letter.value ?: "ci", textSize = textSize.value ?: "Srednja",
                statusBarHeight = statusBarHeight,
            )
        },
        content = {padding ->

            Box(
                contentAlignment = Alignment.TopStart
            ){
                val listState = rememberLazyListState()
                // The Scaffold's inner padding keeps the first rows from sitting under the top
                // bar.
                LazyColumn(modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .padding(padding), listState
                ) {
                    // Keying by id keeps each row's remembered state tied to its story when the
                    // list changes; two stories with the same id would break this, because lazy
                    // list keys must be unique.
                    itemsIndexed(model.subsectionStories.value, key = {_, item ->
                        item.id
                    }){index, story ->
                       System.out.println("LAZY_SUBSECTION_INDEX: $index")
                        // The first story is shown with a big image, the rest as regular list items
                        if(index == 0){
                            // Rebuilt only when the click handler or the story changes, so the
                            // item gets a stable callback across recompositions.
                            val callback = remember(onSubsectionStoryClick, story) {
                                { it: Long ->
                                    onSubsectionStoryClick(it, story.viewMobileLink ?: "", story.thumb ?: "", story.category ?: "")
                                }
                            }
                            SubsectionListBigImageItem(item = story, onSubsectionStoryClick = callback, letter = letter.value ?: "ci", textSize = textSize.value ?: "Srednja")
                        }
                        else {
                            val callback = remember(onSubsectionStoryClick, story) {
                                { it: Long ->
                                    onSubsectionStoryClick(it, story.viewMobileLink ?: "", story.thumb ?: "", story.category ?: "")
                                }
                            }
                            SubsectionListBodyItem(item = story, onSubsectionStoryClick = callback, letter = letter.value ?: "ci", textSize = textSize.value ?: "Srednja")
                        }
                    }
                }
            }
        })
}
