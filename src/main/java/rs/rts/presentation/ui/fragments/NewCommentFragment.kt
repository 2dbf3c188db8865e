/*
 * Hosts a Compose comment form inside a fragment. It reads the story id, reply id and category
 * from its arguments in onCreate, lazily builds the view model with a Ktor-backed repository, and
 * routes the screen's send, back and cancel callbacks to it. Two LiveData streams drive feedback:
 * commentStatus shows a toast and finishes the activity on success, and uiState goes through
 * render to onError, which shows a no-connection alert or a server-error toast. The view model's
 * letter picks the script, with "sr" selecting Latin text.
 */
package rs.rts.presentation.ui.fragments

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import rs.rts.R
import rs.rts.api.getKtorHttpClient
import rs.rts.data.repository.NewCommentRepositoryImpl
import rs.rts.presentation.ui.NewCommentActivity
import rs.rts.presentation.ui.composables.NewCommentScreen
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.NewCommentViewModel
import rs.rts.presentation.viewModel.NewCommentViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.CyrillicLatinConverter
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class NewCommentFragment : Hilt_NewCommentFragment() {

    @Inject lateinit var appNetworkStatus: AppNetworkStatus

    /**
     * Lazy, so the factory first runs in onCreateView, after Hilt has injected appNetworkStatus
     * and the fragment is attached. requireNotNull throws if this is first read while detached
     * from an activity.
     */
    private val newCommentViewModel: NewCommentViewModel by lazy {
        ViewModelProvider(
            this,
            NewCommentViewModelFactory(
                requireNotNull(this.activity).application,
                NewCommentRepositoryImpl(getKtorHttpClient(), appNetworkStatus)
            )
        ).get(NewCommentViewModel::class.java)
    }

    /**
     * If an argument is missing, the ids stay 0 and the category stays empty. These values reach
     * sendComment and the screen unchanged.
     */
    private var storyId: Long = 0
    private var replyId: Long = 0
    private var storyCategory: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyId = arguments?.getLong("storyId", 0) ?: 0
        replyId = arguments?.getLong("replyId", 0) ?: 0
        storyCategory = arguments?.getString("storyCategory","") ?: ""
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //region ViewModel Init
        newCommentViewModel.uiState().observe(viewLifecycleOwner) { uiState ->
                uiState?.let {
                    render(it)
                }
            }

        // On SENT, the fragment shows a toast and then finishes the host activity. On ERROR it
        // only shows a toast, so the form stays open for another try. Any other status is ignored.
        newCommentViewModel.commentStatus.observe(viewLifecycleOwner) { commentStatus ->
                if (commentStatus === NewCommentViewModel.CommentStatus.SENT) {
                    // When letter is "sr", the string resource is converted from Cyrillic to
                    // Latin. Otherwise the resource text is shown as it is.
                    requireContext().toast(
                        if (newCommentViewModel.letter == "sr")
                            CyrillicLatinConverter.cyrilicToLatin(requireContext().getString(R.string.new_comment_success))
                        else
                            requireContext().getString(R.string.new_comment_success)
                    )
                    requireActivity().finish()
                }
                else if (commentStatus === NewCommentViewModel.CommentStatus.ERROR) {
                    requireContext().toast(
                        if (newCommentViewModel.letter == "sr")
                            CyrillicLatinConverter.cyrilicToLatin(requireContext().getString(R.string.new_comment_error_message))
                        else
                            requireContext().getString(R.string.new_comment_error_message)
                    )
                }
        }
        //endregion

        //region Body
        val statusBarHeightId = requireContext().resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // Converts the status bar height from pixels to dp as px / (densityDpi / 160), rounded.
        // For example, 63 px at 420 dpi gives 63 / 2.625 = 24 dp. The value is turned into a
        // string and parsed back with toInt when passed to the screen.
        val statusHeight = (requireContext().resources.getDimensionPixelSize(statusBarHeightId) / (requireContext().resources.displayMetrics.densityDpi / 160f)).roundToInt().toString()
        return ComposeView(requireContext()).apply {
            setContent {
                RTSTheme {
                    NewCommentScreen(
                        model = newCommentViewModel,
                        statusBarHeight = statusHeight.toInt(),
                        onBackPressed = {
                            if (requireActivity() is NewCommentActivity) {
                                // Back only acts when the host is NewCommentActivity. In any other
                                // host, the tap does nothing.
                                requireActivity().onBackPressed()
                            }
                        },
                        onSend = {nickname, commentTitle, commentBody ->
                            newCommentViewModel.sendComment(
                                topicId = storyId,
                                replyId = replyId,
                                nickName = nickname,
                                subject = commentTitle,
                                body = commentBody
                            )
                        },
                        onCancelClick = {
                            try {
                                // requireActivity throws IllegalStateException when the fragment
                                // is detached. That exception is caught here and only printed, so
                                // a late cancel tap is dropped.
                                if (requireActivity() is NewCommentActivity) {
                                    requireActivity().onBackPressed()
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        },
                        storyCategory = storyCategory
                    )
                }
            }
        }
        //endregion
    }

    /**
     * Loading and Success lead to empty handlers, so only Error has a visible effect.
     */
    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {

    }

    private fun onSuccess(uiState: UiState.Success) {

    }

    private fun onError(uiState: UiState.Error) {
        // Catches exceptions such as those from requireActivity or requireContext after
        // detachment. The error is then only printed.
        try {
            val letter  = newCommentViewModel.letter

            // A message equal to NO_INTERNET_CONNECTION_DEFAULT opens a modal alert. Any other
            // message is added after the server-error prefix and shown in a toast.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                // A null letter, or any value other than "sr", falls through to the Cyrillic
                // constants.
                if (letter != null && letter == "sr") {
                    requireActivity().showAlert(
                        Constants.NO_INTERNET_CONNECTION_TITLE_LAT,
                        Constants.NO_INTERNET_CONNECTION_LAT,
                        Constants.NO_INTERNET_CONNECTION_BUTTON_LAT
                    )
                } else {
                    requireActivity().showAlert(
                        Constants.NO_INTERNET_CONNECTION_TITLE_CIR,
                        Constants.NO_INTERNET_CONNECTION_CIR,
                        Constants.NO_INTERNET_CONNECTION_BUTTON_CIR
                    )
                }
            } else {
                if (letter != null && letter == "sr") {
                    requireContext().toast(
                        "${Constants.SERVER_ERROR_LAT}${uiState.message}"
                    )
                } else {
                    requireContext().toast(
                        "${Constants.SERVER_ERROR_CIR}${uiState.message}"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
