/*
 * Shows one section's inner home page: a list of content sections, plus optional live match and
 * medal cards, filled from a view model that this fragment builds lazily with a Ktor-backed
 * repository. onCreate reads the section id and base URL from the arguments. onCreateView sets up
 * the list, starts the first load and observes the view model's UI state, which render passes to
 * onLoad, onSuccess or onError. Pull-to-refresh asks for the same section again with reloading
 * set. A local broadcast receiver, registered in onResume and removed in onPause, scrolls the list
 * to the top, and all view access goes through a binding that exists only from onCreateView to
 * onDestroyView.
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
import rs.rts.api.getKtorHttpClient
import rs.rts.data.repository.InnerHomeRepositoryImpl
import rs.rts.databinding.FragmentInnerHomeBinding
import rs.rts.presentation.ui.adapter.InnerHomeContentAdapter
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
class InnerHomeFragment : Hilt_InnerHomeFragment() {

    /**
     * Backing field for the view binding; set in onCreateView and cleared in onDestroyView so the
     * fragment holds no reference to a destroyed view tree.
     */
    private var _binding: FragmentInnerHomeBinding? = null
    /**
     * Non-null accessor that throws outside the onCreateView to onDestroyView window, so callbacks
     * that may run without a view, like the broadcast receiver, check _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Replaced by a new adapter on every successful load, so it only ever holds the latest section
     * list.
     */
    private lateinit var adapter: InnerHomeContentAdapter

    /**
     * Read from the arguments in onCreate and passed to every loadInnerHomepage call, both the
     * first load and pull-to-refresh; 0 when no argument was given.
     */
    var sectionId = 0L
    /**
     * Filled in onCreate and never left empty, because an absent or empty argument is replaced by
     * the fallback address.
     */
    private var baseUrl: String = ""

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus
    private var scrollJob: Job? = null

    /**
     * Built on first access, not at construction: it needs a host activity (requireNotNull throws
     * without one) and the injected appNetworkStatus, so it must not be read before the fragment
     * is attached.
     */
    internal val innerHomeViewModel by lazy {
        val activity = requireNotNull(this.activity)
        val repository = InnerHomeRepositoryImpl(
            client = getKtorHttpClient(),
            appNetworkStatus = appNetworkStatus
        )
        // A ViewModelProvider scoped to this fragment returns the stored view model if one already
        // exists, so the factory and repository are used only when none has been created yet for
        // this fragment.
        ViewModelProvider(this, InnerHomeViewModelFactory(activity.application, repository))[InnerHomeViewModel::class.java]
    }

    companion object {
        /**
         * Stores both values under the keys onCreate reads back, so the key strings in both places
         * must match; sectionId defaults to 0.
         */
        fun newInstance(sectionId: Long = 0, baseUrl: String): InnerHomeFragment {
            val bundle = Bundle().apply {
                putLong("sectionId", sectionId)
                putString("baseUrl", baseUrl)
            }
            return InnerHomeFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Registered only between onResume and onPause, so the scroll-to-top broadcast only affects
     * the fragment while it is resumed.
     */
    private var broadcastReceiver = object : BroadcastReceiver() {
        // Scrolls the list back to the top when the scroll-to-top broadcast arrives
        override fun onReceive(context: Context, intent: Intent) {
            // The binding getter would throw once the view is destroyed, so the broadcast is
            // ignored then.
            if (_binding == null) return
            binding.innerHomeRecyclerView.scrollToPosition(0)
        }
    }

    // Control the scroll speed
    private val scrollSpeed = 1
    private val scrollDelay = 30L

    //region LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize sectionId and baseUrl from arguments or default values
        sectionId = arguments?.getLong("sectionId", 0) ?: 0
        // arguments is null when the fragment was created without newInstance; the elvis then
        // supplies the same fallback that getString uses for a missing key.
        baseUrl = arguments?.getString("baseUrl", "https://www.broadcaster.example") ?: "https://www.broadcaster.example"
        // An empty string passed to newInstance is stored as is and returned by getString, so it
        // is replaced here too.
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.broadcaster.example"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInnerHomeBinding.inflate(inflater, container, false)
        // A vertical linear layout shows one content section per row.
        binding.innerHomeRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Load inner home page when fragment is created
        lifecycleScope.launch {
            // repeatOnLifecycle runs the block whenever the fragment's lifecycle is at least
            // CREATED, which here issues the initial, non-reloading load.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Pass sectionId to loadInnerHomepage
                innerHomeViewModel.loadInnerHomepage(sectionId = sectionId, reloading = false)
            }
        }

        // The refresh spinner is switched off in onSuccess and onError, not in this listener.
        binding.innerHomeSwipeRefresh.setOnRefreshListener {
            // reloading = true marks this as a pull-to-refresh rather than the initial load.
            innerHomeViewModel.loadInnerHomepage(sectionId = sectionId, reloading = true)
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so render
        // never touches a cleared binding; null states are skipped.
        innerHomeViewModel.uiState().observe(viewLifecycleOwner) { uiState ->
            uiState ?: return@observe
            render(uiState)
        }

        return binding.root
    }

    /**
     * Cancels the auto-scroll coroutine if one exists; does nothing when scrollJob is null.
     */
    private fun stopAutoScroll() {
        scrollJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // The fade animation is restarted only while the live indicator circle is visible; a
        // NullPointerException while loading it is ignored so resuming never fails on it.
        if (binding.liveViewEp.liveInnerCircleImage.visibility == View.VISIBLE) {
            try {
                binding.liveViewEp.liveInnerCircleImage
                    .startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_out))
            } catch (e: NullPointerException) {
            }
        }

        // Register the broadcast receiver and handle possible IllegalStateException
        try {
            // Must use the same action string as the code that sends the scroll-to-top broadcast.
            val intentFilter = IntentFilter("scrollToTopInnerSection")
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(broadcastReceiver, intentFilter)
        } catch (e: IllegalStateException) {
            // requireContext throws IllegalStateException when the fragment is not attached; the
            // error is only logged.
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stop scrolling when the app is not in focus
        stopAutoScroll()

        // Mirrors the registration in onResume, so no scroll-to-top broadcast is handled while
        // paused.
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, only _binding may be checked; the binding getter would throw.
        _binding = null
    }

    //endregion

    //region GENERAL METHODS

    private fun render(uiState: UiState) {
        // Exhaustive over the three UI states, so every emitted state updates the indicators.
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {
        // The !! requires reloadingInnerHomePage to hold a value whenever Loading is emitted;
        // during pull-to-refresh it is true and the swipe spinner is shown instead of the centred
        // progress bar.
        if (!innerHomeViewModel.reloadingInnerHomePage.value!!) {
            binding.innerHomeProgressBar.visibility = View.VISIBLE
        }
    }

    private fun onSuccess(uiState: UiState.Success) {
        // Success hides the no-connection layout and both loading indicators before the content is
        // rebuilt.
        binding.noInternetConnectionLayout.visibility = View.GONE
        binding.innerHomeSwipeRefresh.isRefreshing = false
        binding.innerHomeProgressBar.visibility = View.GONE

        val result = uiState.data
        // Data of any other type leaves the list and both cards as they were.
        if (result is InnerHomeViewModel.InnerHomeResponseObjects) {
            val innerHomePage = result.innerHomePage
            // A missing page or missing sections give an empty list, so the adapter always gets a
            // non-null list.
            val sections = innerHomePage?.sections ?: emptyList()

            // The view model's letter and textSize are passed to the adapter, with "ci" and
            // "Srednja" used when they are null.
            adapter = InnerHomeContentAdapter(
                list = sections,
                innerHomeViewModel = innerHomeViewModel,
                letter = innerHomeViewModel.letter ?: "ci",
                textSize = innerHomeViewModel.textSize ?: "Srednja"
            )

            binding.innerHomeRecyclerView.adapter = adapter
            // The cache size equals the section count, so every row stays cached once created; for
            // example 12 sections give 12 cached views, and a null page gives 0.
            binding.innerHomeRecyclerView.setItemViewCacheSize(
                (innerHomePage?.sections?.size) ?: 0
            )

            // matches is read with ?. but let is called without it, so the block always runs; it
            // is null when the page or its matches are missing, and the else branch hides the
            // card.
            innerHomePage?.matches.let {

                // Live-View card (for sport matches renderer.)
                if (it != null) {
                    // The card is shown first; the four gone flags decide after all slots are
                    // checked whether to hide it again.
                    binding.liveViewEpParentLayout.visibility = View.VISIBLE

                    // Each flag starts true and becomes false only when its match text is not null
                    // or blank.
                    var gone1 = true
                    var gone2 = true
                    var gone3 = true
                    var gone4 = true

                    // Match 1
                    if (it.match1.isNullOrBlank()) {
                        binding.liveViewEp.match1Layout.visibility = View.GONE
                        gone1 = true
                    } else {
                        binding.liveViewEp.match1Layout.visibility = View.VISIBLE
                        gone1 = false

                        val match1 = it.match1

                        // extractResult splits the match text; on success the first part goes to
                        // the text view and the second to the result view, otherwise the whole
                        // string is shown and the result view is emptied so no earlier value stays
                        // on screen.
                        when (val result = match1.extractResult()) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match1Text.text = result.data.first
                                binding.liveViewEp.match1TextResult.text = result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match1Text.text = match1
                                binding.liveViewEp.match1TextResult.text = ""
                            }
                        }

                        binding.liveViewEp.match1Text.typeface = context?.interTypefaceBold()
                        binding.liveViewEp.match1TextResult.typeface = context?.interTypefaceBold()
                        // Ensure the separator is visible when match1 layout is visible
                        binding.liveViewEp.match1Separator.visibility = View.VISIBLE
                    }

                    // Match 2
                    if (it.match2.isNullOrBlank()) {
                        binding.liveViewEp.match2Layout.visibility = View.GONE
                        gone2 = true
                    } else {
                        binding.liveViewEp.match2Layout.visibility = View.VISIBLE
                        gone2 = false

                        val match2 = it.match2

                        // Same split and fallback as for match 1.
                        when (val result = match2.extractResult()) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match2Text.text = result.data.first
                                binding.liveViewEp.match2TextResult.text = result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match2Text.text = match2
                                binding.liveViewEp.match2TextResult.text = ""
                            }
                        }

                        binding.liveViewEp.match2Text.typeface = context?.interTypefaceBold()
                        binding.liveViewEp.match2TextResult.typeface = context?.interTypefaceBold()
                        // Ensure the separator is visible when match2 layout is visible
                        binding.liveViewEp.match2Separator.visibility = View.VISIBLE
                    }

                    // Match 3
                    if (it.match3.isNullOrBlank()) {
                        binding.liveViewEp.match3Layout.visibility = View.GONE
                        gone3 = true
                    } else {
                        binding.liveViewEp.match3Layout.visibility = View.VISIBLE
                        gone3 = false

                        val match3 = it.match3

                        // Same split and fallback as for match 1.
                        when (val result = match3.extractResult()) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match3Text.text = result.data.first
                                binding.liveViewEp.match3TextResult.text = result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match3Text.text = match3
                                binding.liveViewEp.match3TextResult.text = ""
                            }
                        }

                        binding.liveViewEp.match3Text.typeface = context?.interTypefaceBold()
                        binding.liveViewEp.match3TextResult.typeface = context?.interTypefaceBold()
                        // Ensure the separator is visible when match3 layout is visible
                        binding.liveViewEp.match3Separator.visibility = View.VISIBLE
                    }

                    // Match 4
                    if (it.match4.isNullOrBlank()) {
                        binding.liveViewEp.match4Layout.visibility = View.GONE
                        gone4 = true
                    } else {
                        binding.liveViewEp.match4Layout.visibility = View.VISIBLE
                        gone4 = false

                        val match4 = it.match4

                        // Same split and fallback as for match 1.
                        when (val result = match4.extractResult()) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match4Text.text = result.data.first
                                binding.liveViewEp.match4TextResult.text = result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match4Text.text = match4
                                binding.liveViewEp.match4TextResult.text = ""
                            }
                        }

                        binding.liveViewEp.match4Text.typeface = context?.interTypefaceBold()
                        binding.liveViewEp.match4TextResult.typeface = context?.interTypefaceBold()
                    }

                    // For example, match1 "A" with the other three blank gives gone1 false, so the
                    // card stays; four null or blank slots hide it.
                    if (gone1 && gone2 && gone3 && gone4) {
                        binding.liveViewEpParentLayout.visibility = View.GONE
                    }

                } else {
                    binding.liveViewEpParentLayout.visibility = View.GONE
                }
            }

            // Live-View card (for medal table renderer.)
            innerHomePage?.medals.let {
                // As with matches, a missing page or missing medals hide the medal card.
                if (it != null) {
                    binding.liveViewOiParentLayout.visibility = View.VISIBLE

                    // Change font-family
                    binding.liveViewOi.goldMedalsText.typeface = context?.interTypefaceBold()
                    binding.liveViewOi.silverMedalsText.typeface = context?.interTypefaceBold()
                    binding.liveViewOi.bronzeMedalsText.typeface = context?.interTypefaceBold()

                    // Badge icon depending on night mode
                    val uiMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                    // uiMode is masked to its night bits, and only UI_MODE_NIGHT_YES selects the
                    // dark badge; undefined, no, or a null context give the light one.
                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                        binding.liveViewOi.oiBadgeIcon.setImageResource(R.drawable.oi_row_badge_dark) // Dark mode icon
                    } else {
                        binding.liveViewOi.oiBadgeIcon.setImageResource(R.drawable.oi_row_badge) // Light mode icon
                    }

                    // Medals icons
                    if (it.zlatoIcon != null) {
                        // Picasso shows the bundled gold drawable while loading and if the URL
                        // fails; a null URL sets that drawable directly without a request.
                        Picasso.get().load(it.zlatoIcon).placeholder(R.drawable.oi_gold).error(R.drawable.oi_gold).into(binding.liveViewOi.goldMedalsIcon)
                    } else binding.liveViewOi.goldMedalsIcon.setImageResource(R.drawable.oi_gold)

                    if (it.silverIcon != null) {
                        Picasso.get().load(it.silverIcon).placeholder(R.drawable.oi_silver).error(R.drawable.oi_silver).into(binding.liveViewOi.silverMedalsIcon)
                    } else binding.liveViewOi.silverMedalsIcon.setImageResource(R.drawable.oi_silver)

                    if (it.bronzeIcon != null) {
                        Picasso.get().load(it.bronzeIcon).placeholder(R.drawable.oi_bronze).error(R.drawable.oi_bronze).into(binding.liveViewOi.bronzeMedalsIcon)
                    } else binding.liveViewOi.bronzeMedalsIcon.setImageResource(R.drawable.oi_bronze)

                    // Medals text
                    binding.liveViewOi.goldMedalsText.text = it.zlato ?: "0"
                    // Counts are shown as the given strings, with "0" when a value is null.
                    binding.liveViewOi.silverMedalsText.text = it.srebro ?: "0"
                    binding.liveViewOi.bronzeMedalsText.text = it.bronza ?: "0"
                } else {
                    binding.liveViewOiParentLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun onError(uiState: UiState.Error) {
        binding.innerHomeSwipeRefresh.isRefreshing = false
        binding.innerHomeProgressBar.visibility = View.GONE

        // requireActivity and requireContext throw when the fragment is detached; any exception
        // here is logged so an error state never crashes the screen.
        try {
            // A letter of "sr" selects the _LAT texts; null or any other value selects the _CIR
            // texts.
            val letter = innerHomeViewModel.letter

            when (uiState.message) {
                // Only the no-connection message opens an alert; any other message is shown as a
                // toast with a server-error prefix.
                Constants.NO_INTERNET_CONNECTION_DEFAULT -> {
                    if (letter != null && letter == "sr") {
                        requireActivity().showAlert( Constants.NO_INTERNET_CONNECTION_TITLE_LAT, Constants.NO_INTERNET_CONNECTION_LAT, Constants.NO_INTERNET_CONNECTION_BUTTON_LAT)
                    } else {
                        requireActivity().showAlert( Constants.NO_INTERNET_CONNECTION_TITLE_CIR, Constants.NO_INTERNET_CONNECTION_CIR, Constants.NO_INTERNET_CONNECTION_BUTTON_CIR)
                    }
                }
                else -> {
                    if (letter != null && letter == "sr") {
                        requireContext().toast( "${Constants.SERVER_ERROR_LAT}${uiState.message}")
                    } else {
                        requireContext().toast( "${Constants.SERVER_ERROR_CIR}${uiState.message}")
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    //endregion
}
