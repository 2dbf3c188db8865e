/*
 * Shows a comments screen: a scaffold whose top bar always renders, and below it a comment count
 * row and a lazy list of comments, each followed by its replies. Comment data comes from the view
 * model's commentsFlow, collected as Compose state, so the screen recomposes on each emission.
 * Letter and text size are read from the view model, fall back to "ci" and "Srednja", and are
 * passed unchanged to every child. Reply clicks send a Long up through replyClick.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.data.model.requestsAndResponses.CommentsResponse
import rs.rts.data.model.requestsAndResponses.CommentsResult
import rs.rts.presentation.ui.composables.components.Comment
import rs.rts.presentation.ui.composables.components.NumberOfCommentsRow
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.CommentsViewModel
import rs.rts.util.ConstantDimensions

@ExperimentalComposeUiApi
@Composable
fun CommentsScreen(
    viewModel: CommentsViewModel = viewModel(),
    onBackPressed: () -> Unit,
    onNewCommentClick: () -> Unit,
    replyClick: (Long) -> Unit,
    storyCategory: String = ""
) {
    // Stays null until the flow holds a response; while null, the scaffold body draws nothing
    // under the top bar.
    val commentsResponse : CommentsResponse? by viewModel.commentsFlow.collectAsState()
    // The remembered state holds the view model's value from the first composition, so a later
    // change to viewModel.letter or textSize does not reach this screen unless it leaves and
    // re-enters composition.
    val letter by remember { mutableStateOf(viewModel.letter) }
    val textSize by remember { mutableStateOf(viewModel.textSize) }

    Scaffold(
        topBar = {
            RtsCommentsTopAppBar(
                onBackClicked = onBackPressed,
                section = storyCategory,
                letter = letter ?: "ci",
                textSize = textSize ?: "Srednja"
            )
        },
    ) { innerPadding : PaddingValues ->
        commentsResponse?.let { response ->
            Column(
                modifier = Modifier.padding(innerPadding),
            ) {
                NumberOfCommentsRow(
                    numberOfComments = response.totalNumberOfComments,
                    onNewCommentClick = { onNewCommentClick() },
                    letter = letter ?: "ci",
                    textSize = textSize ?: "Srednja"
                )
                AllComments(
                    comments = response.result,
                    replyClick = { replyClick(it) },
                    letter = letter ?: "ci",
                    textSize = textSize ?: "Srednja"
                )
            }
        }
    }
}

@Composable
fun AllComments(
    comments : List<CommentsResult> = listOf(),
    replyClick : (Long) -> Unit,
    letter : String = "ci",
    textSize : String = "Srednja"
) {
    // Background is applied before padding, so the surface colour also fills the horizontal
    // padding; reverseLayout false keeps the first comment at the top.
    LazyColumn(
        modifier = Modifier.background(MaterialTheme.colors.surface).padding(start = ConstantDimensions.defaultPadding, end = ConstantDimensions.defaultPadding),
        state = rememberLazyListState(),
        reverseLayout = false,
    ) {
        items(comments) { comment ->
            Comment(comment, replyClick = { replyClick(it) }, letter = letter, textSize = textSize)
            // A null count is treated as 0, so replies are drawn only when numberOfResponses is at
            // least 1. If the count is null or 0, the responses list is skipped even when it holds
            // entries.
            if ((comment.numberOfResponses ?: 0) > 0)
                SubComments(subComments = comment.responses, letter, textSize)
        }
    }
}

@Composable
fun SubComments(subComments: List<CommentsResult?> = listOf(), letter: String = "ci", textSize: String = "Srednja") {
    Column {
        // A plain Column loop rather than a lazy list, so all replies of one comment are composed
        // together inside that comment's list item.
        for (response in subComments) {
            // A null entry is drawn as a default-built CommentsResult instead of being skipped. No
            // replyClick is passed here, unlike the top-level Comment call.
            Comment(response ?: CommentsResult(), true,  letter = letter, textSize = textSize)
        }
    }
}

@Preview
@Composable
fun CommentPreview() {
    RTSTheme {
    }
}
