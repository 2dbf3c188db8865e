/*
 * Shows the settings screen as Jetpack Compose content and connects it to a SettingsViewModel that
 * is scoped to this fragment. onCreate starts loading the top navigation settings. onCreateView
 * subscribes to the view model's UI state and hands the view model, the status bar height in dp,
 * and callbacks to one of two screen composables. Which composable is used depends on the API
 * level. Saving a preference stores it through the view model and then relaunches MainActivity.
 * Error states are shown as an alert or a toast, using either the _LAT or the _CIR text constants
 * depending on the view model's letter.
 */
package rs.rts.presentation.ui.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import rs.rts.RTSApplication
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.SettingsRepositoryImpl
import rs.rts.presentation.ui.MainActivity
import rs.rts.presentation.ui.SettingsActivity
import rs.rts.presentation.ui.composables.SettingsScreen
import rs.rts.presentation.ui.composables.SettingsScreenTiramisu
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.SettingsViewModel
import rs.rts.presentation.viewModel.SettingsViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Set by Hilt while the fragment attaches, so it is already available when the lazy view model
     * is first read in onCreate.
     */
    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    /**
     * Built on first access. Because the provider is keyed to this fragment, later reads and
     * configuration changes reuse the same instance. If there is no host activity, it throws
     * instead of returning null.
     */
    private val settingsViewModel by lazy {
        activity?.let {
            ViewModelProvider(this, SettingsViewModelFactory(it.application,
                SettingsRepositoryImpl(ktorHttpClient, appNetworkStatus), (it.application as RTSApplication).dbRepository)
            ).get(SettingsViewModel::class.java)
        } ?: throw IllegalArgumentException("We can only access the viewModel after onActivityCreated()")
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TOP brings up MainActivity above
     * the activities below it. The current activity is then finished, so the settings host does
     * not stay on the back stack.
     */
    private fun restartApp() {
        try {
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * This first read of settingsViewModel creates the view model, so the settings request starts
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsViewModel.getTopNavigationSettings()
    }

    /**
     * For example, 63 px at 420 dpi gives 63 / (420 / 160) = 24, so the screen receives 24.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Status bar height converted from pixels to dp
        val statusBarHeight = (requireContext().resources.getDimensionPixelSize(requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")) / (requireContext().resources.displayMetrics.densityDpi / 160f)).roundToInt().toString()

        // Tied to the view lifecycle, so a recreated view does not add a second observer. Null
        // states are skipped.
        settingsViewModel.uiState().observe(viewLifecycleOwner) { t -> t?.let { render(it) } }

        return ComposeView(requireContext()).apply {
            setContent {
                RTSTheme {
                    when {
                        // Both branches pass identical arguments and callbacks. Only the
                        // composable differs, chosen when the device runs Android 13 (TIRAMISU) or
                        // newer.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            // onSetPrefs stores the new value and then restarts the app at once,
                            // so each change relaunches MainActivity. The menu, search and home
                            // callbacks do nothing.
                            SettingsScreenTiramisu(settingsViewModel, statusBarHeight.toInt(),
                                onMenuClicked = {},
                                onSearchClicked = {},
                                onBackPressed = {
                                    try {
                                        // Back is forwarded only when the host is
                                        // SettingsActivity. In any other host it does nothing, and
                                        // a detached fragment's IllegalStateException is logged.
                                        if (this@SettingsFragment.requireActivity() is SettingsActivity) {
                                            this@SettingsFragment.requireActivity().onBackPressed()
                                        }
                                    } catch (e: IllegalStateException) {
                                        e.printStackTrace()
                                    }
                                }, onSetPrefs = { dataStoreKey, newValue ->
                                    settingsViewModel.setPrefs(dataStoreKey, newValue)
                                    restartApp()
                                },
                                onHomeClicked = {})
                        }
                        else -> {
                            SettingsScreen(settingsViewModel, statusBarHeight.toInt(),
                                onMenuClicked = {},
                                onSearchClicked = {},
                                onBackPressed = {
                                    try {
                                        if (this@SettingsFragment.requireActivity() is SettingsActivity) {
                                            this@SettingsFragment.requireActivity().onBackPressed()
                                        }
                                    } catch (e: IllegalStateException) {
                                        e.printStackTrace()
                                    }
                                }, onSetPrefs = { dataStoreKey, newValue ->
                                    settingsViewModel.setPrefs(dataStoreKey, newValue)
                                    restartApp()
                                },
                                onHomeClicked = {})
                        }
                    }

                }
            }
        }
    }

    /**
     * Loading and Success go to handlers with empty bodies, so only Error changes anything
     * visible.
     */
    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    /**
     * The whole body is wrapped in a try so that a detached fragment, where requireActivity or
     * requireContext throws, only logs the error.
     */
    private fun onError(uiState: UiState.Error) {
        try {
            val letter = settingsViewModel.letter
            // A message equal to the no-connection default opens a dialog. Any other message is
            // shown in a toast after the server-error prefix.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                // "sr" selects the _LAT constants, and every other letter value, including null,
                // selects the _CIR ones.
                if (letter == "sr") {
                    requireActivity().showAlert( Constants.NO_INTERNET_CONNECTION_TITLE_LAT, Constants.NO_INTERNET_CONNECTION_LAT, Constants.NO_INTERNET_CONNECTION_BUTTON_LAT)
                } else {
                    requireActivity().showAlert( Constants.NO_INTERNET_CONNECTION_TITLE_CIR, Constants.NO_INTERNET_CONNECTION_CIR, Constants.NO_INTERNET_CONNECTION_BUTTON_CIR)
                }
            } else {
                if (letter == "sr") {
                    requireContext().toast( "${Constants.SERVER_ERROR_LAT}${uiState.message}")
                } else {
                    requireContext().toast( "${Constants.SERVER_ERROR_CIR}${uiState.message}")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLoad() {}

    private fun onSuccess(uiState: UiState.Success) {}

}
