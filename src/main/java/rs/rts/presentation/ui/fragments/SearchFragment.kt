/*
 * Hosts the search screen as a Compose view inside a Hilt-injected fragment and turns the view
 * model's error states into alerts or toasts. The view model is built lazily from a repository
 * that wraps the shared HTTP client and the injected network status. onCreateView first subscribes
 * to the view model's UI state, then returns a ComposeView whose callbacks clear results, go back
 * or open a story. Only error states cause visible output here, in Latin or Cyrillic text chosen
 * by the view model's letter value.
 */
package rs.rts.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.SearchRepositoryImpl
import rs.rts.presentation.ui.SearchActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.composables.SearchScreen
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.SearchViewModel
import rs.rts.presentation.viewModel.SearchViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    /**
     * Lazy, so the first access comes from onCreateView, after Hilt has set the lateinit
     * appNetworkStatus; earlier access would throw. requireNotNull throws if the fragment is
     * detached. The factory is used only when the fragment-scoped provider holds no instance yet.
     */
    private val searchViewModel by lazy {
        val activity = requireNotNull(this.activity)
        ViewModelProvider(
            this,
            SearchViewModelFactory(
                activity.application,
                SearchRepositoryImpl(
                    ktorHttpClient,
                    appNetworkStatus
                )
            )
        ).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar height converted from pixels to dp
        val statusBarHeight = (requireContext().resources.getDimensionPixelSize(
            requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        ) / (requireContext().resources.displayMetrics.densityDpi / 160f)).roundToInt().toString()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; null
        // states are skipped.
        searchViewModel.uiState().observe(viewLifecycleOwner) { state ->
            state?.let { render(it) }
        }

        // The status bar height is pixels divided by densityDpi/160, so 72 px at 480 dpi gives 72
        // / 3 = 24, passed as a string and parsed back to Int for the screen.
        return ComposeView(requireContext()).apply {
            setContent {
                RTSTheme {
                    // The story callback passes the content id and category, plus a base URL that
                    // is the first host when mobileLink starts with it and the main site
                    // otherwise.
                    SearchScreen(
                        viewModel = searchViewModel,
                        statusBarHeight = statusBarHeight.toInt(),
                        onStart = {
                            println("ON_START")
                            searchViewModel.clearSearchResults()
                        },
                        onBack = {
                            try {
                                // Back is pressed only when hosted by SearchActivity;
                                // requireActivity throws IllegalStateException once detached,
                                // which is caught below.
                                if (requireActivity() is SearchActivity) {
                                    requireActivity().onBackPressed()
                                }

                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        },
                        onStoryClick = { contentId, mobileLink, _, categoryId ->
                            val bundle = bundleOf(
                                "storyId" to contentId,
                                "category" to categoryId,
                                "baseUrl" to if (mobileLink.startsWith("https://oko.rts.rs")) "https://oko.rts.rs" else "https://www.rts.rs"
                            )
                            val intent = Intent(context, StoryActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent, bundle)
                        }
                    )
                }

            }
        }
    }

    /**
     * The when covers the three UiState subtypes handled here.
     */
    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onError(uiState: UiState.Error) {
        // requireActivity and requireContext throw when the fragment is detached; any such
        // exception is printed rather than crashing.
        try {
            val letter = searchViewModel.letter
            // Only the default no-internet message opens an alert; any other message is shown as a
            // toast after the server-error prefix.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                // Exactly "sr" selects Latin-script texts; any other value, null included, selects
                // Cyrillic.
                if (letter == "sr") {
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
            } else if (letter == "sr") {
                requireContext().toast("${Constants.SERVER_ERROR_LAT}${uiState.message}")
            } else {
                requireContext().toast("${Constants.SERVER_ERROR_CIR}${uiState.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Success and Loading have no effect in this fragment.
     */
    private fun onSuccess(uiState: UiState.Success) {}

    private fun onLoad() {}
}
