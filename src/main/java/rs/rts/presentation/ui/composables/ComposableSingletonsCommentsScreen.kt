/*
 * Builds a fixed sample of the comments screen as a composable lambda: a comment count row sits
 * above a list of three top-level comments, and the first comment has two replies. Every comment
 * body comes from the lorem_ipsum string resource.
 */
package rs.rts.presentation.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.CommentsResult
import rs.rts.presentation.ui.composables.components.NumberOfCommentsRow

// Shared composable lambdas of the comments screen: a sample comment list with replies.
internal object ComposableSingletonsCommentsScreen {
    /**
     * The list is built inside the lambda because stringResource is composable and works only
     * during composition. Each composition of this lambda therefore creates a new list of
     * CommentsResult values.
     */
    val sampleComments: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The count of 5 matches the sample data: three top-level comments plus the two
            // replies of the first. The empty lambda makes the row's callback do nothing.
            NumberOfCommentsRow(numberOfComments = 5, {})
            // The first entry's numberOfResponses of 2 equals the size of its responses list. The
            // trailing empty lambda ignores any callback from the list.
            AllComments(
                comments = listOf(
                    CommentsResult(
                        date = "2012-12-12",
                        subject = "Komentar",
                        body = stringResource(id = R.string.lorem_ipsum),
                        nickname = "anonymous",
                        numberOfResponses = 2,
                        responses = listOf(
                            CommentsResult(
                                date = "2012-12-15",
                                subject = "Re: Komentar",
                                nickname = "test",
                                body = stringResource(id = R.string.lorem_ipsum)
                            ),
                            CommentsResult(
                                date = "2012-12-15",
                                subject = "Re: Komentar",
                                nickname = "test",
                                body = stringResource(id = R.string.lorem_ipsum)
                            )
                        )
                    ),
                    CommentsResult(
                        date = "2012-12-12",
                        subject = "Komentar",
                        body = stringResource(id = R.string.lorem_ipsum),
                        nickname = "anonymous"
                    ),
                    CommentsResult(
                        date = "2012-12-12",
                        subject = "Komentar",
                        body = stringResource(id = R.string.lorem_ipsum),
                        nickname = "anonymous"
                    )
                ),
                {}
            )
        }
    }
}
