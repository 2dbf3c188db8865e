/*
 * Shows the comments for one story. It reads the story id and category from the fragment
 * arguments, builds a comments view model over the shared HTTP client, and requests comments when
 * the id is positive. The Compose screen gets callbacks to go back and to open a new top-level
 * comment or a reply; both open a separate activity carrying the story id, the reply target and
 * the category. UI state is observed with the view lifecycle, and only errors produce visible
 * output, as an alert or a toast.
 */
package rs.rts.presentation.ui.fragments

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.CommentsRepositoryImpl
import rs.rts.presentation.ui.CommentsActivity
import rs.rts.presentation.ui.NewCommentActivity
import rs.rts.presentation.ui.composables.CommentsScreen
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.CommentsViewModel
import rs.rts.presentation.viewModel.CommentsViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class CommentsFragment : Hilt_CommentsFragment() {

	@Inject
	lateinit var appNetworkStatus: AppNetworkStatus
	
	var storyId: Long = 0
	var storyCategory: String = ""

	/**
	 * Built on first access in onCreate, when the injected network status is available;
	 * requireNotNull throws if the fragment has no activity.
	 */
	private val commentsViewModel: CommentsViewModel by lazy {
		val activity = requireNotNull(this.activity)
		ViewModelProvider(
			this,
			CommentsViewModelFactory(
				activity.application,
				CommentsRepositoryImpl(
					ktorHttpClient,
	                appNetworkStatus
				)
			)
		)[CommentsViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		storyId = arguments?.getLong("storyId", 0L) ?: 0
		storyCategory = arguments?.getString("storyCategory", "") ?: ""
		// Zero is the default when the argument is missing and means no story, so nothing is
		// fetched.
		if (storyId > 0) {
			commentsViewModel.getComments(storyId)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		
		commentsViewModel.uiState().observe(viewLifecycleOwner) {
			it?.also { render(it) }
		}

		return ComposeView(requireContext()).apply {
			setContent {
				RTSTheme {
					CommentsScreen(
						commentsViewModel,
						{
							try {
								// Back navigation only acts when the host is CommentsActivity;
								// requireActivity throws IllegalStateException when detached,
								// which is caught below.
								if (requireActivity() is CommentsActivity) {
									requireActivity().onBackPressed()
								}
							} catch (e: IllegalStateException) {
								e.printStackTrace()
							}
						},
						{
							// A replyId of 0L marks a new top-level comment rather than a reply.
							val bundle = bundleOf("topicId" to storyId, "replyId" to 0L, "storyCategory" to storyCategory)
							goToNewComment(bundle)
						},
						{
							// The tapped comment's id becomes the reply target in the same key
							// layout.
							commentId ->
							val bundle = bundleOf("topicId" to storyId, "replyId" to commentId, "storyCategory" to storyCategory)
							goToNewComment(bundle)
						},
						storyCategory
					)
				}
			}
		}
	}
	
	private fun goToNewComment(bundle: Bundle) {
		try {
			val intent = Intent(requireContext(), NewCommentActivity::class.java)
			intent.putExtras(bundle)
			requireContext().startActivity(intent, bundle)
		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}
	}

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
		try {
			val letter = commentsViewModel.letter
			// Only the exact no-connection message gets an alert; any other message is appended to
			// a server-error prefix and shown as a toast.
			if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
				// Letter "sr" selects the Latin strings; any other value, including null, selects
				// Cyrillic.
				if (letter != null && letter == "sr") {
					requireActivity().showAlert(Constants.NO_INTERNET_CONNECTION_TITLE_LAT, Constants.NO_INTERNET_CONNECTION_LAT, Constants.NO_INTERNET_CONNECTION_BUTTON_LAT)
				} else {
					requireActivity().showAlert(Constants.NO_INTERNET_CONNECTION_TITLE_CIR, Constants.NO_INTERNET_CONNECTION_CIR, Constants.NO_INTERNET_CONNECTION_BUTTON_CIR)
				}
			} else {
				if (letter != null && letter == "sr") {
					this@CommentsFragment.requireContext().toast("${Constants.SERVER_ERROR_LAT}${uiState.message}")
				} else {
					this@CommentsFragment.requireContext().toast("${Constants.SERVER_ERROR_CIR}${uiState.message}")
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	companion object {
		/**
		 * The arguments are stored in a bundle under the same keys that onCreate reads back.
		 */
		fun newInstance(storyId: Long = 0, storyCategory: String = ""): CommentsFragment {
			val bundle = Bundle()
			bundle.putLong("storyId", storyId)
			bundle.putString("storyCategory", storyCategory)
			val fragment = CommentsFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
