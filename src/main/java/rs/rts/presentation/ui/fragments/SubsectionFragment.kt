/*
 * Shows a paged list of stories for one subsection, with optional live panels for match scores and
 * medal counts; the fragment's arguments choose the subsection and the base URL. onCreate reads
 * the arguments. onCreateView wires the list, the lazy-load listener, pull-to-refresh and an
 * observer of the view model's UI state. onResume asks for the first page for as long as
 * initialLoad is true. Each state goes through render to onLoad, onSuccess or onError, and
 * onSuccess replaces or extends the view model's newStoriesList, which the adapter reads directly.
 * The initialLoad and position fields are shared by the fetch triggers and the render methods, and
 * they decide whether a result replaces the list or is appended to it.
 */
package rs.rts.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import rs.rts.R
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.SubsectionRepository
import rs.rts.data.repository.SubsectionRepositoryImpl
import rs.rts.databinding.FragmentSubsectionBinding
import rs.rts.presentation.ui.SubsectionActivity
import rs.rts.presentation.ui.adapter.SubsectionContentAdapter
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.SubsectionViewModel
import rs.rts.presentation.viewModel.SubsectionViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.EndlessRecyclerViewScrollListener
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.SplitResult
import rs.rts.util.extensions.extractResult
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

/**
 * Hilt injects appNetworkStatus into this fragment when it attaches, and the injection has to be
 * done before subsectionViewModel is first read, because the lazy builder hands it to the
 * repository.
 */
@AndroidEntryPoint(Fragment::class)
class SubsectionFragment : Hilt_SubsectionFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so anything that touches views must run while the view exists.
     */
    private var _binding: FragmentSubsectionBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onCreateView and later notified by onSuccess; it renders the same list object
     * that onSuccess mutates.
     */
    private lateinit var adapter: SubsectionContentAdapter

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus
    private lateinit var endlessRecyclerListener: EndlessRecyclerViewScrollListener
    /**
     * Reset to 0 for a first or refreshed fetch and raised by each lazy-load request; onLoad only
     * checks whether it is above 0.
     */
    private var position = 0
    private var sectionId: Long = 0
    private var subsectionId: Long = 0
    private var type: String = ""
    private var title: String = ""
    /**
     * Stays true until a success has been applied, so onResume keeps fetching the first page until
     * one arrives; pull-to-refresh sets it back to true, which makes the next success replace the
     * list.
     */
    private var initialLoad = true
    private var baseUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionId = arguments?.getLong("sectionId", 0) ?: 0
        type = arguments?.getString("type", "") ?: ""
        subsectionId = arguments?.getLong("subsectionId", 0) ?: 0
        title = arguments?.getString("title", "") ?: ""
        // The default only covers a missing key; an argument that is present but empty still comes
        // back empty, so the check below is still needed.
        baseUrl = arguments?.getString("baseUrl", "https://www.rts.rs") ?: "https://www.rts.rs"
        // Default to the main site if the extracted URL is empty
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.rts.rs"
        }
    }

    /**
     * Built on first access, which is the adapter setup in onCreateView; requireNotNull throws
     * with its message if no activity is attached at that point. The factory is only used when the
     * fragment's ViewModelStore has no SubsectionViewModel yet, so after a view is recreated the
     * same instance and its story list come back.
     */
    private val subsectionViewModel by lazy {
        val activity = requireNotNull(this.activity) {
            "We can only access the viewModel after onActivityCreated()"
        }

        val repository: SubsectionRepository = SubsectionRepositoryImpl(
            ktorHttpClient, appNetworkStatus)
        val factory = SubsectionViewModelFactory(activity.application,
            repository)
        ViewModelProvider(this, factory)[SubsectionViewModel::class.java]
    }

    /**
     * The condition and the position reset work together: a first load that failed is retried on
     * every resume, and onLoad does not show the progress bar over stories that are already there.
     */
    override fun onResume() {
        super.onResume()
        if (initialLoad) {
            position = 0
            subsectionViewModel.getSubsectionStories(subsectionId, Constants.numberOfStoriesForLazyLoad, position, baseUrl)
        }
        // Starts the fade animation again whenever the live indicator is visible on resume; a
        // NullPointerException raised while it loads is ignored.
        if (binding.liveViewEp.liveInnerCircleImage.visibility == View.VISIBLE) {
            try {
                binding.liveViewEp.liveInnerCircleImage.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.fade_in_out
                    )
                )
            } catch (e: NullPointerException) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubsectionBinding.inflate(inflater, container, false)

        // The same manager instance goes to the scroll listener and to the RecyclerView, so both
        // read the same item positions.
        val layoutManager = LinearLayoutManager(requireContext())

        binding.subsectionRecyclerView.setOnTouchListener { v, event ->
            // Consume touches on the list while a refresh is in progress
            binding.swipeRefresh.isRefreshing
        }

        endlessRecyclerListener = object : EndlessRecyclerViewScrollListener(layoutManager, Constants.lazyLoadThreshold) {

            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView?
            ) {
                // Check if the previous load of items is finished
                val finishedLoading = subsectionViewModel.finishedLoading.value
                // No new request is sent while the previous one is still running. The listener's
                // page number goes where the first fetch passes position, and raising position
                // makes onLoad show the progress bar for this page.
                if (finishedLoading) {
                    position += 1
                    subsectionViewModel.getSubsectionStories(subsectionId, Constants.numberOfStoriesForLazyLoad, page, baseUrl)
                }
            }
        }

        binding.subsectionRecyclerView.layoutManager = layoutManager
        binding.subsectionRecyclerView.addOnScrollListener(endlessRecyclerListener)

        // The adapter gets the view model's own newStoriesList, so onSuccess changes that list
        // first and then notifies the adapter. A null letter or textSize falls back to the same
        // defaults that showToolbar uses.
        adapter = SubsectionContentAdapter(
            subsectionViewModel.newStoriesList,
            subsectionViewModel,
            subsectionViewModel.letter ?: "ci",
            subsectionViewModel.textSize ?: "Srednja"
        )
        binding.subsectionRecyclerView.adapter = adapter

        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.setOnRefreshListener {
            // A refresh started while a load is still running is ignored; the spinner keeps
            // turning until that load's success or error turns it off.
            val finishedLoading = subsectionViewModel.finishedLoading.value
            if (finishedLoading) {
                // Makes the next success clear the list before adding the new stories, so they are
                // not appended after the old ones.
                initialLoad = true
                position = 0
                subsectionViewModel.getSubsectionStories(subsectionId, Constants.numberOfStoriesForLazyLoad, position, baseUrl)
            }
        }

        // Bound to viewLifecycleOwner, so states stop arriving after onDestroyView clears the
        // binding; null states are skipped.
        subsectionViewModel.uiState().observe(viewLifecycleOwner) { uiState ->
            uiState?.let {
                render(uiState)
            }
        }

        return binding.root
    }

    /**
     * The view model and its story list outlive this; only the reference to the destroyed view is
     * dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun render(uiState: UiState) {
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
        binding.apply {
            // The progress bar appears only when the list is empty or a later page is loading; a
            // refresh over existing stories leaves position at 0 and relies on the swipe spinner
            // instead.
            if (subsectionViewModel.newStoriesList.size == 0 || position > 0) {
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every success stops both spinners and keeps pull-to-refresh enabled, whatever kind of data
     * it carries.
     */
    private fun onSuccess(uiState: UiState.Success) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = true

        when (val result = uiState.data) {
            is SubsectionViewModel.SubsectionResponseObjects -> {
                // Read before the list changes so the notify calls get the right ranges. With 20
                // stories held and 10 arriving on a lazy load, the adapter is told that 10 items
                // were inserted starting at 20; on an initial load the same 20 are reported
                // removed before the whole set is reported changed.
                val previousListSize = subsectionViewModel.newStoriesList.size
                if (initialLoad) {
                    if (subsectionViewModel.newStoriesList.size > 0) {
                        subsectionViewModel.newStoriesList.clear()
                        adapter.notifyItemRangeRemoved(0, previousListSize)
                    }
                    subsectionViewModel.newStoriesList.addAll(result.stories ?: emptyList())
                    adapter.notifyDataSetChanged()
                    // From now on, results from lazy loads are appended rather than replacing the
                    // list.
                    initialLoad = false
                } else {
                    subsectionViewModel.newStoriesList.addAll(result.stories ?: emptyList())
                    adapter.notifyItemRangeInserted(
                        previousListSize,
                        result.stories?.size ?: 0
                    )
                }
                // Each flag ends up true only when its panel's data is missing, and the plain
                // toolbar below is shown only when both are missing.
                var finishedLoadingMatches = false
                var finishedLoadingMedals = false

                if (result.matches != null) {
                    binding.liveViewEpParentLayout.visibility = View.VISIBLE
                    // showToolbar replaces the ComposeView's content on every call, so when medals
                    // are present too, the "oi" call further down decides which top bar is shown.
                    showToolbar("eu")
                    // Live View Layout - Matches
                    val match1Hidden: Boolean
                    val match2Hidden: Boolean
                    val match3Hidden: Boolean
                    val match4Hidden: Boolean
                    // A row is shown only for a non-blank entry. extractResult splits it into a
                    // label and a score; if it can't, the whole text goes into the label and the
                    // score is left empty.
                    if (result.matches.match1 != null && result.matches.match1.isNotBlank()) {
                        binding.liveViewEp.match1Layout.visibility = View.VISIBLE
                        
                        // Parsiraj rezultat
                        val match1Result = result.matches.match1.extractResult()
                        
                        when (match1Result) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match1Text.text = match1Result.data.first
                                binding.liveViewEp.match1TextResult.text = match1Result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match1Text.text = result.matches.match1 // Fallback - prikaži ceo tekst
                                binding.liveViewEp.match1TextResult.text = ""
                            }
                        }
                        
                        // Without a context the typeface becomes null and the view's default font
                        // is used.
                        binding.liveViewEp.match1Text.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match1TextResult.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match1Separator.visibility = View.VISIBLE
                        match1Hidden = false
                    } else {
                        binding.liveViewEp.match1Layout.visibility = View.GONE
                        match1Hidden = true
                    }
                    if (result.matches.match2 != null && result.matches.match2.isNotBlank()) {
                        binding.liveViewEp.match2Layout.visibility = View.VISIBLE
                        
                        // Parsiraj rezultat
                        val match2Result = result.matches.match2.extractResult()
                        
                        when (match2Result) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match2Text.text = match2Result.data.first
                                binding.liveViewEp.match2TextResult.text = match2Result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match2Text.text = result.matches.match2 // Fallback - prikaži ceo tekst
                                binding.liveViewEp.match2TextResult.text = ""
                            }
                        }
                        
                        binding.liveViewEp.match2Text.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match2TextResult.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match2Separator.visibility = View.VISIBLE
                        match2Hidden = false
                    } else {
                        binding.liveViewEp.match2Layout.visibility = View.GONE
                        match2Hidden = true
                    }
                    if (result.matches.match3 != null && result.matches.match3.isNotBlank()) {
                        binding.liveViewEp.match3Layout.visibility = View.VISIBLE
                        
                        // Parsiraj rezultat
                        val match3Result = result.matches.match3.extractResult()
                        
                        when (match3Result) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match3Text.text = match3Result.data.first
                                binding.liveViewEp.match3TextResult.text = match3Result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match3Text.text = result.matches.match3 // Fallback - prikaži ceo tekst
                                binding.liveViewEp.match3TextResult.text = ""
                            }
                        }
                        
                        binding.liveViewEp.match3Text.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match3TextResult.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match3Separator.visibility = View.VISIBLE
                        match3Hidden = false
                    } else {
                        binding.liveViewEp.match3Layout.visibility = View.GONE
                        match3Hidden = true
                    }
                    // This row follows the same rule as the three above but has no separator to
                    // show.
                    if (result.matches.match4 != null && result.matches.match4.isNotBlank()) {
                        binding.liveViewEp.match4Layout.visibility = View.VISIBLE
                        
                        // Parsiraj rezultat
                        val match4Result = result.matches.match4.extractResult()
                        
                        when (match4Result) {
                            is SplitResult.SplitSuccess -> {
                                binding.liveViewEp.match4Text.text = match4Result.data.first
                                binding.liveViewEp.match4TextResult.text = match4Result.data.second
                            }
                            is SplitResult.SplitError -> {
                                binding.liveViewEp.match4Text.text = result.matches.match4 // Fallback - prikaži ceo tekst
                                binding.liveViewEp.match4TextResult.text = ""
                            }
                        }
                        
                        binding.liveViewEp.match4Text.typeface = context?.let { it.interTypefaceBold() }
                        binding.liveViewEp.match4TextResult.typeface = context?.let { it.interTypefaceBold() }
                        match4Hidden = false
                    } else {
                        binding.liveViewEp.match4Layout.visibility = View.GONE
                        match4Hidden = true
                    }
                    // Hide the whole live view only when every match row is hidden
                    if (match1Hidden && match2Hidden && match3Hidden && match4Hidden) {
                        binding.liveViewEpParentLayout.visibility = View.GONE
                    }
                } else {
                    // Without match data the panel stays hidden, even if an earlier response had
                    // shown it.
                    binding.liveViewEpParentLayout.visibility = View.GONE
                    finishedLoadingMatches = true
                }

                if (result.medals != null) {
                    binding.liveViewOiParentLayout.visibility = View.VISIBLE
                    showToolbar("oi")
                    // OI Layout - Medals
                    binding.liveViewOi.goldMedalsText.typeface = context?.let { it.interTypefaceBold() }
                    binding.liveViewOi.silverMedalsText.typeface = context?.let { it.interTypefaceBold() }
                    binding.liveViewOi.bronzeMedalsText.typeface = context?.let { it.interTypefaceBold() }

                    // Dinamičko postavljanje ikone bedža na osnovu mode-a
                    val currentNightMode = context?.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                    val nightModeYes = android.content.res.Configuration.UI_MODE_NIGHT_YES
                    val badgeDrawableId = if (currentNightMode == nightModeYes) {
                        R.drawable.oi_row_badge_dark
                    } else {
                        R.drawable.oi_row_badge
                    }
                    binding.liveViewOi.oiBadgeIcon.setImageResource(badgeDrawableId)

                    // Picasso loads the remote icon and shows the bundled drawable while loading
                    // and if loading fails; a null URL sets the drawable directly.
                    if (result.medals.zlatoIcon != null) {
                        Picasso.get().load(result.medals.zlatoIcon).placeholder(R.drawable.oi_gold)
                            .error(R.drawable.oi_gold).into(binding.liveViewOi.goldMedalsIcon)
                    } else {
                        binding.liveViewOi.goldMedalsIcon.setImageResource(R.drawable.oi_gold)
                    }


                    if (result.medals.silverIcon != null) {
                        Picasso.get().load(result.medals.silverIcon).placeholder(R.drawable.oi_silver)
                            .error(R.drawable.oi_silver).into(binding.liveViewOi.silverMedalsIcon)
                    } else {
                        binding.liveViewOi.silverMedalsIcon.setImageResource(R.drawable.oi_silver)
                    }

                    if (result.medals.bronzeIcon != null) {
                        Picasso.get().load(result.medals.bronzeIcon).placeholder(R.drawable.oi_bronze)
                            .error(R.drawable.oi_bronze).into(binding.liveViewOi.bronzeMedalsIcon)
                    } else {
                        binding.liveViewOi.bronzeMedalsIcon.setImageResource(R.drawable.oi_bronze)
                    }
                    // A missing count is shown as "0".
                    binding.liveViewOi.goldMedalsText.text = result.medals.zlato ?: "0"
                    binding.liveViewOi.silverMedalsText.text = result.medals.srebro ?: "0"
                    binding.liveViewOi.bronzeMedalsText.text = result.medals.bronza ?: "0"
                    // Medal data is present here, so the plain toolbar below is not shown.
                    finishedLoadingMedals = false
                } else {
                    binding.liveViewOiParentLayout.visibility = View.GONE
                    finishedLoadingMedals = true
                }
                // Whenever either panel has data, the toolbar set by its showToolbar call stays in
                // place.
                if (finishedLoadingMatches && finishedLoadingMedals) showToolbar()
            }
            else -> {
                binding.swipeRefresh.isRefreshing = false
                // Data of any other type only stops the spinner and puts back the default toolbar;
                // the list and the panels are left as they are.
                showToolbar()
            }
        }
    }

    /**
     * Stops both spinners and puts back the default toolbar before the message is chosen, so the
     * UI never stays in a loading state after an error.
     */
    private fun onError(uiState: UiState.Error) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = true
        showToolbar()

        // The no-connection text gets a dialog, DEFAULT_ERROR_MESSAGE shows nothing, and any other
        // message is shown in a toast after a server-error prefix. A letter equal to "sr" picks
        // the _LAT constants; any other value, null included, picks the _CIR ones. requireActivity
        // and requireContext throw if the fragment is detached, and the catch below covers that.
        try {
            val letter = subsectionViewModel.letter
            when (uiState.message) {
                Constants.NO_INTERNET_CONNECTION_DEFAULT -> {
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
                }
                Constants.DEFAULT_ERROR_MESSAGE -> {

                }
                else -> {
                    if (letter == "sr") {
                        requireContext().toast(
                            "${Constants.SERVER_ERROR_LAT}${uiState.message}"
                        )
                    } else {
                        requireContext().toast(
                            "${Constants.SERVER_ERROR_CIR}${uiState.message}"
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Handle toast context error (view may not be attached)
            ex.printStackTrace()
        }
    }

    /**
     * An empty type gives the default top bar. Each call sets new content, so the most recent call
     * decides what the bar shows, and it reads title and the view model's letter and textSize at
     * that moment.
     */
    private fun showToolbar(type: String = ""): ComposeView {
        return binding.composeToolbarView.apply {
            setContent {
                RTSTheme(darkTheme = false) {
                    RtsCommentsTopAppBar(
                        onBackClicked = {
                            try {
                                // Back is only passed to the host when it is a SubsectionActivity;
                                // requireActivity throws IllegalStateException if the fragment has
                                // been detached by the time of the click, and that is caught here.
                                if (requireActivity() is SubsectionActivity) {
                                    requireActivity().onBackPressed()
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        },
                        section = title,
                        type = type, // eu - utakmice, oi - medalje OI
                        letter = subsectionViewModel.letter ?: "ci",
                        textSize = subsectionViewModel.textSize ?: "Srednja"
                    )
                }
            }
        }
    }
}
