/*
 * Shows a radio schedule screen, asking the view model for today's schedule once when the fragment
 * is created and hosting a Compose screen that renders it. The view model is built lazily with a
 * repository that combines a Ktor client and the injected network status, so that field must be
 * set before the view model is first read. Its UI state LiveData drives a progress bar and error
 * messages through render, while the Compose screen handles back navigation and opens stories. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package rs.rts.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.api.getKtorHttpClient
import rs.rts.data.repository.RadioRepositoryImpl
import rs.rts.databinding.FragmentRadioSchemeBinding
import rs.rts.presentation.ui.RadioSchemeActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.composables.RadioSchemeScreen
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.RadioSchemeViewModel
import rs.rts.presentation.viewModel.RadioSchemeViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class RadioSchemeFragment : Hilt_RadioSchemeFragment() {

    // -------------------------------------------------- Variables ----------------------------------------------------

    private var _binding: FragmentRadioSchemeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Hilt sets this in onAttach, which comes before onCreate, where the lazy view model first
     * reads it.
     */
    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    // ------------------------------------------------- ViewModels ----------------------------------------------------

    internal val radioSchemeViewModel: RadioSchemeViewModel by lazy {
        // Throws IllegalArgumentException if the fragment is not attached when the view model is
        // first accessed.
        val activity = requireNotNull(this.activity)
        // The view model is scoped to this fragment, so the factory is used only when no instance
        // is stored yet, and the same instance survives configuration changes.
        ViewModelProvider(
            this,
            RadioSchemeViewModelFactory(
                activity.application,
                RadioRepositoryImpl(getKtorHttpClient(), appNetworkStatus)
            )
        ).get(RadioSchemeViewModel::class.java)
    }

    // ---------------------------------------------- Fragment Life Cycle ----------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The date sent is the current day on the device clock, formatted year-month-day in the
        // default locale.
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = df.format(c)

        // Requesting here rather than in onCreateView keeps the call to once per fragment
        // instance, not once per view recreation.
        radioSchemeViewModel.getRadioScheme(date = formattedDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRadioSchemeBinding.inflate(inflater, container, false)

        // Observing with the view lifecycle stops callbacks once the view is destroyed and
        // _binding is null. A null state is skipped.
        radioSchemeViewModel.uiState().observe(viewLifecycleOwner) { state ->
            render(state ?: return@observe)
        }

        val resources = requireContext().resources
        // The status bar height in pixels is divided by densityDpi/160 and rounded, giving dp. For
        // example, 63 px at 420 dpi is 63 / 2.625 = 24.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        // Get the height of the status bar in pixels
        val heightInPx = resources.getDimensionPixelSize(resourceId)

        // Convert the height from pixels to dp
        val statusBarHeight = (heightInPx / (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt().toString()

        val composeRadioSchemeView = binding.composeRadioSchemeView
        composeRadioSchemeView.setContent {
            RTSTheme {
                // A story click builds a bundle with storyId and category, then starts
                // StoryActivity with it as both the intent extras and the start options.
                RadioSchemeScreen(
                    model = radioSchemeViewModel,
                    onBackPressed = {
                        try {
                            // Back is forwarded only when the host is RadioSchemeActivity.
                            // requireActivity throws IllegalStateException when detached, and that
                            // is caught below.
                            if(requireActivity() is RadioSchemeActivity) {
                                requireActivity().onBackPressed()
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    },
                    statusBarHeight = statusBarHeight.toInt(),
                    onStoryItemClick = { id, category ->
                        val bundle = bundleOf(
                            "storyId" to id,
                            "category" to category
                        )

                        val intent = Intent(composeRadioSchemeView.context, StoryActivity::class.java)
                        intent.putExtras(bundle)

                        composeRadioSchemeView.context.startActivity(intent, bundle)
                    }
                )
            }
        }

        return binding.root
    }

    private fun render(uiState: UiState) {
        // Each of the three states controls the progress bar. Success leaves the content to the
        // Compose screen, which reads the view model directly.
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun onSuccess(uiState: UiState.Success) {
        binding.progressBar.visibility = View.GONE
    }

    private fun onError(uiState: UiState.Error) {
        binding.progressBar.visibility = View.GONE

        // requireActivity and requireContext throw when the fragment is detached, so a late error
        // is logged instead of crashing.
        try {
            val letter = radioSchemeViewModel.letter
            // Only an exact match with the no-connection constant shows the dialog. A letter of
            // "sr" selects the LAT texts, and any other value selects the CIR texts.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                // Handle case where no internet connection is available
                if (letter == "sr") {
                    requireActivity().showAlert(
                        title = Constants.NO_INTERNET_CONNECTION_TITLE_LAT,
                        message = Constants.NO_INTERNET_CONNECTION_LAT,
                        positiveButtonText = Constants.NO_INTERNET_CONNECTION_BUTTON_LAT
                    )
                } else {
                    requireActivity().showAlert(
                        title = Constants.NO_INTERNET_CONNECTION_TITLE_CIR,
                        message = Constants.NO_INTERNET_CONNECTION_CIR,
                        positiveButtonText = Constants.NO_INTERNET_CONNECTION_BUTTON_CIR
                    )
                }
            } else {
                // Handle other errors
                if (letter == "sr") {
                    // Other errors are shown as a toast: the server error prefix followed by the
                    // raw message.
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
            // Handle the exception
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // To prevent memory leaks, you should set the binding variable to null in the
        // onDestroyView() method of your Fragment class
    }
}
