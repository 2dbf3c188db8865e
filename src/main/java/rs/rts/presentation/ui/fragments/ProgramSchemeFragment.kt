/*
 * Asks the view model for today's program scheme when the fragment is created, then hosts a
 * Compose screen and reflects the view model's UI state in a progress bar and in error messages.
 * The view model is built lazily by a factory that wires a repository over a Ktor client and the
 * injected network status, so its first use must come after injection. onCreateView inflates the
 * binding, observes the UI state against the view lifecycle, and gives the screen three things: a
 * back callback, the status bar height in dp, and a callback that opens a story. The binding
 * exists only between onCreateView and onDestroyView, and render and its helpers rely on it.
 */
package rs.rts.presentation.ui.fragments

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import rs.rts.api.getKtorHttpClient
import rs.rts.data.repository.ProgramSchemeRepositoryImpl
import rs.rts.databinding.FragmentProgramSchemeBinding
import rs.rts.presentation.ui.ProgramSchemeActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.composables.ProgramSchemeScreen
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.ProgramSchemeViewModel
import rs.rts.presentation.viewModel.ProgramSchemeViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class ProgramSchemeFragment : Hilt_ProgramSchemeFragment() {

    /**
     * Nullable backing field for the view binding, so the fragment drops its views once they are
     * destroyed.
     */
    private var _binding: FragmentProgramSchemeBinding? = null

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    /**
     * Lazy, so the activity and appNetworkStatus are read only on first use, in onCreate, after
     * Hilt has injected fields during attach. Scoping the provider to this fragment returns the
     * same instance across configuration changes.
     */
    private val programSchemeViewModel by lazy {
        val factory =
            ProgramSchemeViewModelFactory(
                requireNotNull(this.activity).application,
                ProgramSchemeRepositoryImpl(
                    getKtorHttpClient(),
                    appNetworkStatus
                )
            )
        ViewModelProvider(this, factory)[ProgramSchemeViewModel::class.java]
    }

    /**
     * Throws if accessed before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentDate = Calendar.getInstance().time
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Fetching in onCreate rather than onCreateView means a recreated view, for example one
        // returning from the back stack, does not request again. The date is formatted as year,
        // month and day joined by hyphens.
        programSchemeViewModel.getProgramScheme(dateFormat.format(currentDate))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProgramSchemeBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // never meets a null binding. Null states are skipped.
        programSchemeViewModel.uiState().observe(viewLifecycleOwner) { state ->
            state?.let {
                render(state)
            }
        }

        // Status bar height converted from pixels to dp
        val statusBarHeight: String = (
                resources.getDimensionPixelSize(
                    resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                ) / (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
                ).roundToInt().toString()

        // The pixel height above is divided by densityDpi / 160. For example, 63 px at 420 dpi
        // gives 63 / 2.625 = 24, which becomes "24" and then the Int 24 passed below.
        binding.composeProgramSchemeView.apply {
            setContent {
                RTSTheme {
                    ProgramSchemeScreen(programSchemeViewModel, {
                        try {
                            // Back is forwarded only when the host is ProgramSchemeActivity.
                            // requireActivity throws IllegalStateException when the fragment is
                            // detached, and that is caught and printed.
                            if (requireActivity() is ProgramSchemeActivity) {
                                requireActivity().onBackPressed()
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }, statusBarHeight.toInt(), { storyId, storyCategory ->
                        val b = bundleOf("storyId" to storyId, "category" to storyCategory)
                        val intent =
                            Intent(
                                context,
                                StoryActivity::class.java
                            )
                        intent.putExtras(b)
                        b.let {
                            context.startActivity(
                                intent,
                                it
                            )
                        }
                    })
                }
            }
        }
        return binding.root
    }

    private fun render(uiState: UiState) {
        // Loading shows the progress bar. Success and Error hide it, and Error also informs the
        // user.
        when (uiState) {
            is UiState.Loading -> {
                onLoad()
            }
            is UiState.Success -> {
                onSuccess(uiState)
            }
            is UiState.Error -> {
                onError(uiState)
            }
        }
    }

    private fun onLoad() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Only hides the spinner. The Compose screen draws the content from the view model.
     */
    private fun onSuccess(uiState: UiState.Success) {
        binding.progressBar.visibility = View.GONE
    }

    private fun onError(uiState: UiState.Error) {
        binding.progressBar.visibility = View.GONE
        try {
            // When letter is "sr" the _LAT constants are used; any other value selects the _CIR
            // ones.
            val letter = programSchemeViewModel.letter
            val errorMessage = uiState.message
            // A no-internet message produces a modal alert. Any other message is shown as a toast,
            // with the server-error prefix placed before the raw message.
            if (errorMessage == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                if (letter == "sr")
                    requireActivity().showAlert(
                        message = Constants.NO_INTERNET_CONNECTION_LAT,
                        title = Constants.NO_INTERNET_CONNECTION_TITLE_LAT,
                        positiveButtonText = Constants.NO_INTERNET_CONNECTION_BUTTON_LAT
                    )
                else
                    requireActivity().showAlert(
                        message = Constants.NO_INTERNET_CONNECTION_CIR,
                        title = Constants.NO_INTERNET_CONNECTION_TITLE_CIR,
                        positiveButtonText = Constants.NO_INTERNET_CONNECTION_BUTTON_CIR
                    )
            } else {
                if (letter == "sr")
                    requireContext().toast(
                        text = "${Constants.SERVER_ERROR_LAT}$errorMessage",
                    )
                else
                    requireContext().toast(
                        text = "${Constants.SERVER_ERROR_CIR}$errorMessage",
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }
}
