package rs.rts.presentation.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.presentation.ui.theme.black
import rs.rts.presentation.viewModel.NewCommentViewModel

// Shared composable lambdas of the new comment screen: a close icon and a sample screen.
internal object ComposableSingletonsNewCommentScreen {
    /**
     * The close icon has a null description, so the icon itself gives accessibility services no
     * label.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close, contentDescription = null, tint = black
        )
    }

    /**
     * This sample screen gets a NewCommentViewModel from viewModel(), which is scoped to the
     * current owner. Every navigation callback does nothing.
     */
    val sampleScreen: @Composable () -> Unit = {
        NewCommentScreen(
            model = viewModel<NewCommentViewModel>(),
            onBackPressed = {},
            onSend = { _, _, _ -> },
            onCancelClick = {}
        )
    }
}
