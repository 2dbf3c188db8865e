/*
 * Shows one story as a Compose screen inside a fragment, driven by arguments packed by
 * newInstance. onCreate reads and normalizes those arguments, then asks the lazily built view
 * model to load the story. onCreateView observes the view model's UI state, section and comment
 * count, and forwards the last two to the host only when it is a StoryActivity. The Compose screen
 * gets the same id, anchor and base URL. Error states either show a connectivity alert or show a
 * toast and close the host activity.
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
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.StoryRepositoryImpl
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.composables.StoryScreen2
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.presentation.viewModel.StoryViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class StoryFragment : Hilt_StoryFragment() {
    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    /**
     * Holds 0 when no "storyId" argument was passed.
     */
    var storyId: Long = 0

    private var cameFromHomeShorties: Boolean = false

    companion object {
        /**
         * The bundle keys written here must match the keys read in onCreate. Every argument is
         * always put, so a missing value arrives as 0, "" or false rather than as an absent key.
         */
        fun newInstance(
            storyId: Long = 0,
            anchor: String = "",
            baseUrl: String = "",
            cameFromHomeShorties: Boolean = false,
        ) =
            StoryFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong("storyId", storyId)
                        putString("anchor", anchor)
                        putString("baseUrl", baseUrl)
                        putBoolean("cameFromHomeShorties", cameFromHomeShorties)
                    }
            }
    }

    // ViewModel instance to manage the story data
    private val storyViewModel: StoryViewModel by lazy {
        // requireNotNull throws IllegalArgumentException if the fragment is detached. The first
        // access happens in onCreate, after the fragment is attached.
        val activity = requireNotNull(this.activity)
        // Scoping the provider to this fragment lets the same StoryViewModel be reused while the
        // fragment's store lives. The repository reads the injected appNetworkStatus, so that
        // field must be set before this block first runs.
        ViewModelProvider(
            this,
            StoryViewModelFactory(
                application = activity.application,
                storyRepository = StoryRepositoryImpl(
                    client = ktorHttpClient,
                    appNetworkStatus = appNetworkStatus
                ),
            ),
        )[StoryViewModel::class.java]
    }

    var anchor: String = ""
    var baseUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyId = arguments?.getLong("storyId", 0) ?: 0
        anchor = arguments?.getString("anchor", "") ?: ""
        // Prefixes the anchor unless it already has the prefix. For example, "123" becomes
        // "shortStory-123", "shortStory-9" stays unchanged, and "" stays empty.
        if (anchor.isNotEmpty() && !anchor.startsWith("shortStory")) {
            anchor = "shortStory-$anchor"
        }
        // The fallback applies only when the key is absent. newInstance always stores baseUrl,
        // defaulting to "", so the empty check below is what normally supplies the fallback.
        baseUrl = arguments?.getString("baseUrl", "https://www.broadcaster.example") ?: "https://www.broadcaster.example"
        cameFromHomeShorties = arguments?.getBoolean("cameFromHomeShorties", false) ?: false
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.broadcaster.example"
        }
        // Trigger data loading using the ViewModel to request data
        storyViewModel.getStory(storyId = storyId, anchor = anchor, baseUrl = baseUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observe the UI state and render it in the view
        storyViewModel.uiState().observe(viewLifecycleOwner) { uiState ->
            uiState?.let { render(it) }
        }

        // Observe the section and pass it to the activity
        storyViewModel.section.observe(viewLifecycleOwner) {
            // With any other host activity, the section value is dropped.
            if (requireActivity() is StoryActivity) {
                (requireActivity() as StoryActivity).setStoryCategory(it)
            }
        }

        // Observe the number of comments and pass it to the activity
        storyViewModel.numberOfComments.observe(viewLifecycleOwner) {
            // As with the section, the comment count reaches only a StoryActivity host.
            if (requireActivity() is StoryActivity) {
                (requireActivity() as StoryActivity).setNumberOfComments(it)
            }
        }

        // The view model's state is not passed in; the screen receives only the ids and a fixed
        // status bar height of 20.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                RTSTheme {
                    StoryScreen2(
                        onBackClick = {
                            try {
                                // If this fragment runs under StoryActivity, close it
                                if (requireActivity() is StoryActivity) {
                                    val activity = requireActivity() as StoryActivity
                                    activity.finish()
                                }
                            } catch (e: IllegalStateException) {
                                // requireActivity throws IllegalStateException once the fragment
                                // is detached, so a late back click only logs the exception.
                                e.printStackTrace()
                            }
                        },
                        storyId = storyId,
                        anchor = anchor,
                        baseUrl = baseUrl,
                        statusBarHeight = 20,
                    )
                }
            }
        }

        return composeView
    }

    /**
     * onLoad and onSuccess are empty, so only Error states cause a visible effect here.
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
        try {
            val letter = storyViewModel.letter
            // An error message equal to the no-connection constant shows an alert and keeps the
            // screen open. Any other message shows a toast and closes the activity.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                // Only the exact value "sr" selects the _LAT texts; null or any other value
                // selects the _CIR texts.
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
                    // The toast text is the server-error prefix followed by the raw error message.
                    requireContext().toast(
                        "${Constants.SERVER_ERROR_LAT}${uiState.message}"
                    )
                } else {
                    requireContext().toast(
                        "${Constants.SERVER_ERROR_CIR}${uiState.message}"
                    )
                }
                // Closes the host activity whatever its type, unlike the StoryActivity checks
                // above.
                requireActivity().finish()
            }
        } catch (e: Exception) {
            // Catches any exception here, including the IllegalStateException from requireActivity
            // or requireContext after detach, so an error delivered late never crashes.
            e.printStackTrace()
        }
    }
}
