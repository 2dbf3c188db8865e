/*
 * Shows one section's inner home page, loaded through InnerHomeViewModel and drawn from its
 * Loading, Success and Error states into a list, a progress bar, a swipe refresh and optional live
 * rows for matches and medals. The toolbar's type depends on which live row is shown. onCreate
 * reads the arguments before onCreateView starts the load, and the view model is built lazily from
 * the shared ktor client and the injected network status. The binding exists only between
 * onCreateView and onDestroyView, and the scroll-to-top receiver is registered only between
 * onResume and onPause.
 */
package rs.rts.presentation.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rs.rts.R
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.InnerHomeRepository
import rs.rts.data.repository.InnerHomeRepositoryImpl
import rs.rts.databinding.FragmentSeparateInnerBinding
import rs.rts.presentation.ui.SeparateInnerActivity
import rs.rts.presentation.ui.adapter.InnerHomeContentAdapter
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.InnerHomeViewModel
import rs.rts.presentation.viewModel.InnerHomeViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.SplitResult
import rs.rts.util.extensions.extractResult
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class SeparateInnerFragment : Hilt_SeparateInnerFragment() {

    /**
     * Holds the binding only while the view exists; onDestroyView clears it so the fragment does
     * not keep a dead view tree.
     */
    private var _binding: FragmentSeparateInnerBinding? = null
    /**
     * Throws NullPointerException if read outside the view lifecycle, so callbacks that can run
     * later must check _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Replaced by a new adapter on every successful load.
     */
    private var adapter: InnerHomeContentAdapter? = null

    @Inject lateinit var appNetworkStatus: AppNetworkStatus
    private var scrollJob: Job? = null

    /**
     * Stays 0 when the arguments carry no sectionId, and that 0 is passed to the load as is.
     */
    var sectionId: Long = 0
    private var baseUrl: String = ""
    /**
     * newInstance puts no "title" key, so fragments made through it get an empty title in the
     * toolbar.
     */
    var title: String = ""

    /**
     * Built on first access, which is in onCreateView; requireNotNull throws if the fragment is
     * not attached. ViewModelProvider scoped to this fragment returns an existing view model when
     * there is one, and the factory and its new repository are used only when none exists yet.
     */
    private val innerViewModel: InnerHomeViewModel by lazy {
        val fragmentActivity = requireNotNull(this.activity)
        val application = fragmentActivity.application
        val repository: InnerHomeRepository = InnerHomeRepositoryImpl(
            client = ktorHttpClient,
            appNetworkStatus = appNetworkStatus
        )
        val factory = InnerHomeViewModelFactory(application, repository)
        ViewModelProvider(this, factory)[InnerHomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null "baseUrl" falls back to the default, but a stored empty string comes
        // back as "", so the check below also resets it; newInstance(5, "") ends with the default
        // URL.
        sectionId = arguments?.getLong("sectionId", 0L) ?: 0L
        baseUrl = arguments?.getString("baseUrl", "https://www.rts.rs") ?: "https://www.rts.rs"
        title = arguments?.getString("title", "") ?: ""
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.rts.rs"
        }
    }

    companion object {
        /**
         * Puts only sectionId and baseUrl into the arguments.
         */
        fun newInstance(sectionId: Long = 0L, baseUrl: String): SeparateInnerFragment {
            val args = Bundle().apply {
                putLong("sectionId", sectionId)
                putString("baseUrl", baseUrl)
            }
            return SeparateInnerFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSeparateInnerBinding.inflate(inflater, container, false)
        // A new layout manager is set on each view creation because the RecyclerView is new each
        // time.
        binding.innerHomeRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The load is tied to the fragment lifecycle, not the view's, and launches again each time
        // the view is recreated. reloading = false lets onLoad show the progress bar.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                innerViewModel.loadInnerHomepage(sectionId, reloading = false)
            }
        }

        // reloading = true makes onLoad leave the progress bar hidden, so only the swipe spinner
        // shows; onSuccess and onError both stop it.
        binding.innerHomeSwipeRefresh.setOnRefreshListener {
            innerViewModel.loadInnerHomepage(sectionId, reloading = true)
        }

        // Observing with viewLifecycleOwner stops updates after onDestroyView, when binding would
        // throw. A new observer receives the latest state at once, so a recreated view redraws
        // without waiting for a load; null states are skipped.
        innerViewModel.uiState().observe(viewLifecycleOwner) { uiState ->
            uiState?.let { render(it) }
        }

        return binding.root
    }

    /**
     * Does nothing when no job is set.
     */
    private fun stopAutoScroll() {
        scrollJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reads binding directly, which relies on the view existing whenever the fragment resumes.
        val isLiveVisible =
            binding.liveViewEp.liveInnerCircleImage.visibility == android.view.View.VISIBLE

        // The fade animation on the live dot starts again on every resume, but only while the dot
        // is visible.
        if (isLiveVisible) {
            try {
                binding.liveViewEp.liveInnerCircleImage.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.fade_in_out
                    )
                )
            } catch (_: NullPointerException) {
            }
        }

        // Registered here and removed in onPause, so scroll requests are handled only while the
        // fragment is resumed. requireContext throws IllegalStateException when detached; that
        // exception is printed rather than rethrown.
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(broadcastReceiver, IntentFilter("scrollToTopInnerSection"))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any scroll job is cancelled before the receiver is removed, so nothing keeps running
        // while paused.
        stopAutoScroll()
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps each state to exactly one handler; the when covers the three subclasses shown.
     */
    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {
        // Only an explicit false shows the bar; true from a swipe refresh and a null value before
        // any load both leave it hidden.
        val isManualRefresh = innerViewModel.reloadingInnerHomePage.value
        if (isManualRefresh == false) {
            binding.innerHomeProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the offline layout and both loading indicators first, so they are gone whether or not
     * the data can be drawn.
     */
    private fun onSuccess(uiState: UiState.Success) {
        binding.noInternetConnectionLayout.visibility = View.GONE
        binding.innerHomeSwipeRefresh.isRefreshing = false
        binding.innerHomeProgressBar.visibility = View.GONE

        val data = uiState.data
        // Data of any other type draws nothing but the plain toolbar.
        if (data !is rs.rts.presentation.viewModel.InnerHomeViewModel.InnerHomeResponseObjects) {
            showToolbar()
            return
        }

        val innerHomePage = data.innerHomePage
        // A missing page gives an empty list, so the adapter shows zero rows instead of failing.
        val sections = innerHomePage?.sections ?: emptyList()

        val letter = innerViewModel.letter
        val textSize = innerViewModel.textSize

        // The defaults "ci" and "Srednja" match those used for the toolbar, so both agree when the
        // view model has no value.
        adapter = InnerHomeContentAdapter(
            list = sections,
            innerHomeViewModel = innerViewModel,
            letter = letter ?: "ci",
            textSize = textSize ?: "Srednja"
        )
        binding.innerHomeRecyclerView.adapter = adapter
        // A cache as large as the section count keeps every built row off screen without
        // rebinding; with 12 sections up to 12 views are kept.
        binding.innerHomeRecyclerView.setItemViewCacheSize(sections.size)

        // Set when a live row (matches or medals) provides its own toolbar type
        var finalCheck = false

        // The "eu" toolbar is set as soon as matches exist, before any slot is checked, and it
        // stays even if all four slots turn out empty.
        if (innerHomePage?.matches != null) {
            binding.liveViewEpParentLayout.visibility = View.VISIBLE

            showToolbar("eu")

            val matches = innerHomePage.matches
            val match1 = matches.match1
            var hideSeparator1 = false

            // Each slot is hidden when null or blank. Otherwise extractResult splits it into a
            // label and a result; on SplitError the whole string is shown as the label and the
            // result is left empty.
            if (match1 != null) {
                if (match1.isNotBlank()) {
                    binding.liveViewEp.match1Layout.visibility = View.VISIBLE
                    val res1 = match1.extractResult()
                    if (res1 is SplitResult.SplitSuccess) {
                        binding.liveViewEp.match1Text.text = res1.data.first
                        binding.liveViewEp.match1TextResult.text = res1.data.second
                    } else if (res1 is SplitResult.SplitError) {
                        binding.liveViewEp.match1Text.text = match1
                        binding.liveViewEp.match1TextResult.text = ""
                    }

                    binding.liveViewEp.match1Text.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match1TextResult.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match1Separator.visibility = View.VISIBLE
                    hideSeparator1 = false
                } else {
                    binding.liveViewEp.match1Layout.visibility = View.GONE
                    hideSeparator1 = true
                }
            } else {
                binding.liveViewEp.match1Layout.visibility = View.GONE
                hideSeparator1 = true
            }

            val match2 = matches.match2
            var hideSeparator2 = false

            if (match2 != null) {
                if (match2.isNotBlank()) {
                    binding.liveViewEp.match2Layout.visibility = View.VISIBLE
                    val res2 = match2.extractResult()
                    if (res2 is SplitResult.SplitSuccess) {
                        binding.liveViewEp.match2Text.text = res2.data.first
                        binding.liveViewEp.match2TextResult.text = res2.data.second
                    } else if (res2 is SplitResult.SplitError) {
                        binding.liveViewEp.match2Text.text = match2
                        binding.liveViewEp.match2TextResult.text = ""
                    }

                    binding.liveViewEp.match2Text.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match2TextResult.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match2Separator.visibility = View.VISIBLE
                    hideSeparator2 = false
                } else {
                    binding.liveViewEp.match2Layout.visibility = View.GONE
                    hideSeparator2 = true
                }
            } else {
                binding.liveViewEp.match2Layout.visibility = View.GONE
                hideSeparator2 = true
            }

            val match3 = matches.match3
            var hideSeparator3 = false

            if (match3 != null) {
                if (match3.isNotBlank()) {
                    binding.liveViewEp.match3Layout.visibility = View.VISIBLE
                    val res3 = match3.extractResult()
                    if (res3 is SplitResult.SplitSuccess) {
                        binding.liveViewEp.match3Text.text = res3.data.first
                        binding.liveViewEp.match3TextResult.text = res3.data.second
                    } else if (res3 is SplitResult.SplitError) {
                        binding.liveViewEp.match3Text.text = match3
                        binding.liveViewEp.match3TextResult.text = ""
                    }

                    binding.liveViewEp.match3Text.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match3TextResult.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match3Separator.visibility = View.VISIBLE
                    hideSeparator3 = false
                } else {
                    binding.liveViewEp.match3Layout.visibility = View.GONE
                    hideSeparator3 = true
                }
            } else {
                binding.liveViewEp.match3Layout.visibility = View.GONE
                hideSeparator3 = true
            }

            val match4 = matches.match4
            var hideSeparator4 = false

            // Unlike the first three slots, this slot sets no separator visibility.
            if (match4 != null) {
                if (match4.isNotBlank()) {
                    binding.liveViewEp.match4Layout.visibility = View.VISIBLE
                    val res4 = match4.extractResult()
                    if (res4 is SplitResult.SplitSuccess) {
                        binding.liveViewEp.match4Text.text = res4.data.first
                        binding.liveViewEp.match4TextResult.text = res4.data.second
                    } else if (res4 is SplitResult.SplitError) {
                        binding.liveViewEp.match4Text.text = match4
                        binding.liveViewEp.match4TextResult.text = ""
                    }

                    binding.liveViewEp.match4Text.typeface = context?.interTypefaceBold()
                    binding.liveViewEp.match4TextResult.typeface = context?.interTypefaceBold()
                    hideSeparator4 = false
                } else {
                    binding.liveViewEp.match4Layout.visibility = View.GONE
                    hideSeparator4 = true
                }
            } else {
                binding.liveViewEp.match4Layout.visibility = View.GONE
                hideSeparator4 = true
            }

            // Both branches set finalCheck, so whenever matches exist the plain toolbar is not
            // drawn at the end. With all four slots null, the row is hidden but the "eu" toolbar
            // remains.
            if (hideSeparator1 && hideSeparator2 && hideSeparator3 && hideSeparator4) {
                binding.liveViewEpParentLayout.visibility = View.GONE
                finalCheck = true
            } else {
                finalCheck = true
            }
        } else {
            binding.liveViewEpParentLayout.visibility = View.GONE
        }

        // Runs after the matches block, so when both are present the "oi" toolbar replaces "eu",
        // because each showToolbar call sets new content.
        if (innerHomePage?.medals != null) {
            binding.liveViewOiParentLayout.visibility = View.VISIBLE

            showToolbar("oi")

            binding.liveViewOi.goldMedalsText.typeface = context?.interTypefaceBold()
            binding.liveViewOi.silverMedalsText.typeface = context?.interTypefaceBold()
            binding.liveViewOi.bronzeMedalsText.typeface = context?.interTypefaceBold()

            // Masks uiMode down to the night bits. With no context the value is null and the light
            // badge is used.
            val nightModeFlags = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                binding.liveViewOi.oiBadgeIcon.setImageResource(R.drawable.oi_row_badge_dark)
            } else {
                binding.liveViewOi.oiBadgeIcon.setImageResource(R.drawable.oi_row_badge)
            }

            val medals = innerHomePage.medals
            // A null URL skips Picasso and sets the local icon. Otherwise the same local icon
            // serves as placeholder while loading and as the image on failure.
            if (medals.zlatoIcon != null) {
                Picasso.get().load(medals.zlatoIcon)
                    .placeholder(R.drawable.oi_gold)
                    .error(R.drawable.oi_gold)
                    .into(binding.liveViewOi.goldMedalsIcon)
            } else {
                binding.liveViewOi.goldMedalsIcon.setImageResource(R.drawable.oi_gold)
            }

            if (medals.silverIcon != null) {
                Picasso.get().load(medals.silverIcon)
                    .placeholder(R.drawable.oi_silver)
                    .error(R.drawable.oi_silver)
                    .into(binding.liveViewOi.silverMedalsIcon)
            } else {
                binding.liveViewOi.silverMedalsIcon.setImageResource(R.drawable.oi_silver)
            }

            if (medals.bronzeIcon != null) {
                Picasso.get().load(medals.bronzeIcon)
                    .placeholder(R.drawable.oi_bronze)
                    .error(R.drawable.oi_bronze)
                    .into(binding.liveViewOi.bronzeMedalsIcon)
            } else {
                binding.liveViewOi.bronzeMedalsIcon.setImageResource(R.drawable.oi_bronze)
            }

            // A missing count is shown as "0".
            binding.liveViewOi.goldMedalsText.text = medals.zlato ?: "0"
            binding.liveViewOi.silverMedalsText.text = medals.srebro ?: "0"
            binding.liveViewOi.bronzeMedalsText.text = medals.bronza ?: "0"

            finalCheck = true
        } else {
            binding.liveViewOiParentLayout.visibility = View.GONE
        }

        // The plain toolbar is drawn only when neither a matches nor a medals row was built.
        if (!finalCheck) {
            showToolbar()
        }
    }

    /**
     * Stops both loading indicators and draws the plain toolbar before any message, so the screen
     * is usable even if the message fails.
     */
    private fun onError(uiState: UiState.Error) {
        binding.innerHomeSwipeRefresh.isRefreshing = false
        binding.innerHomeProgressBar.visibility = View.GONE
        showToolbar()

        try {
            val letter = innerViewModel.letter
            // Only the exact no-internet message gets a dialog; any other message becomes a toast
            // that joins a server error prefix with the message. A letter of "sr" picks the _LAT
            // texts, and any other value, null included, picks the _CIR texts.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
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
                    requireContext().toast("${Constants.SERVER_ERROR_LAT}${uiState.message}")
                } else {
                    requireContext().toast("${Constants.SERVER_ERROR_CIR}${uiState.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Scrolls the list back to the top on a local broadcast request
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Checks _binding rather than binding, because binding would throw if a request arrived
        // after the view was gone.
        override fun onReceive(context: Context, intent: Intent) {
            if (_binding != null) {
                binding.innerHomeRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Each call replaces the whole ComposeView content, so the last call in onSuccess decides the
     * toolbar type; an empty type is the plain toolbar. The theme is always the light one, and
     * letter and textSize are read from the view model at each call.
     */
    private fun showToolbar(type: String = "") = binding.composeToolbarView.apply {
        setContent {
            RTSTheme(darkTheme = false) {
                RtsCommentsTopAppBar(
                    onBackClicked = {
                        try {
                            // Back is handled only when the host is SeparateInnerActivity; in any
                            // other host the button does nothing.
                            if (requireActivity() is SeparateInnerActivity) {
                                requireActivity().onBackPressed()
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    },
                    section = title,
                    type = type,
                    letter = innerViewModel.letter ?: "ci",
                    textSize = innerViewModel.textSize ?: "Srednja"
                )
            }
        }
    }
}
