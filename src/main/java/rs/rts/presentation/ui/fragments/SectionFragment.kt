/*
 * Shows a paged, pull-to-refresh list of stories for one section, loaded through a fragment-scoped
 * view model whose repository gets the injected network status. onCreate reads the section id and
 * base URL from the arguments, and onResume requests the first page while initialLoad is set. The
 * scroll listener requests further pages and the swipe listener reloads from the start. The view
 * model's UI state drives render, which updates the progress bar, the refresh indicator and the
 * adapter. The story list lives in the view model and the adapter holds that same list, so this
 * fragment changes it and then reports the changed range. A local "scrollToTopSection" broadcast,
 * received only while resumed, jumps the list to the top.
 */
package rs.rts.presentation.ui.fragments

import androidx.fragment.app.Fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import rs.rts.api.ktorHttpClient
import rs.rts.data.repository.SectionRepositoryImpl
import rs.rts.databinding.FragmentSectionBinding
import rs.rts.presentation.ui.adapter.SectionContentAdapter
import rs.rts.presentation.viewModel.SectionViewModel
import rs.rts.presentation.viewModel.SectionViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.EndlessRecyclerViewScrollListener
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class SectionFragment : Hilt_SectionFragment() {

    private var _binding: FragmentSectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    var sectionId = 0L

    /**
     * While true, the next successful result replaces the whole list instead of appending. Refresh
     * sets it and the first success clears it, so onResume reloads only if no load has succeeded
     * yet.
     */
    private var initialLoad = true

    var baseUrl: String = ""
    /**
     * Zero for a first load or refresh, incremented for each page request; onLoad uses it to show
     * the progress bar during paging. Page requests send the listener's page number, not this
     * value.
     */
    private var position = 0
    private lateinit var adapter: SectionContentAdapter
    private lateinit var endlessRecyclerListener: EndlessRecyclerViewScrollListener
    /**
     * Built on first access, which comes after Hilt has injected appNetworkStatus; requireNotNull
     * throws if the fragment has no activity at that moment.
     */
    private val sectionFragmentViewModel: SectionViewModel by lazy {
        val activity = requireNotNull(this.activity)
        ViewModelProvider(
            this,
            SectionViewModelFactory(
                activity.application, SectionRepositoryImpl(
                    ktorHttpClient, appNetworkStatus
                )
            )
        ).get(SectionViewModel::class.java)
    }

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    companion object {
        /**
         * Arguments go into a Bundle so they survive fragment recreation; the keys must match the
         * ones read in onCreate.
         */
        fun newInstance(sectionId: Long = 0, baseUrl: String): SectionFragment {
            val args = Bundle()
            args.putLong("sectionId", sectionId)
            args.putString("baseUrl", baseUrl)

            val fragment = SectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionId = arguments?.getLong("sectionId", 0L) ?: 0L
        // The fallback covers a missing key or a null value, and the check below also replaces an
        // empty string with the same URL.
        baseUrl = arguments?.getString("baseUrl", "https://www.rts.rs") ?: "https://www.rts.rs"
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.rts.rs"
        }
    }

    override fun onResume() {
        super.onResume()
        if (initialLoad) {
            position = 0
            sectionFragmentViewModel.loadSectionStories(sectionId, Constants.numberOfStoriesForLazyLoad, position, baseUrl)
        }

        // Registering here and unregistering in onPause keeps the receiver active only while the
        // fragment is resumed; requireContext throws IllegalStateException when detached, which is
        // caught and printed.
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(broadcastReceiver, IntentFilter("scrollToTopSection"))
        } catch (ex: java.lang.IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        } catch (ex: java.lang.IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSectionBinding.inflate(inflater, container, false)
        val linearLayoutManager = LinearLayoutManager(requireContext())

        endlessRecyclerListener =
            object : EndlessRecyclerViewScrollListener(linearLayoutManager, Constants.lazyLoadThreshold) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Requests a page only if the last load has finished and no refresh is
                    // running, so requests don't overlap. Swipe refresh stays disabled until
                    // onSuccess or onError enables it again.
                    if (sectionFragmentViewModel.finishedLoading.value == true && !binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isEnabled = false
                        position++
                        sectionFragmentViewModel.loadSectionStories(
                            sectionId,
                            Constants.numberOfStoriesForLazyLoad,
                            page,
                            baseUrl
                        )
                    }
                }
            }

        // Block touches on the list while a refresh is running
        binding.sectionRecyclerView.setOnTouchListener { _, _ ->
            binding.swipeRefresh.isRefreshing
        }

        binding.sectionRecyclerView.layoutManager = linearLayoutManager
        binding.sectionRecyclerView.addOnScrollListener(endlessRecyclerListener)
        // The adapter is given the view model's list instance itself, so onSuccess must notify it
        // after each change. Missing letter or text size settings fall back to the defaults shown.
        adapter = SectionContentAdapter(
            sectionFragmentViewModel.newStoriesList,
            sectionFragmentViewModel,
            sectionFragmentViewModel.letter ?: "ci",
            sectionFragmentViewModel.textSize ?: "Srednja"
        )
        binding.sectionRecyclerView.adapter = adapter

        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.setOnRefreshListener {
            // A refresh during a running load is ignored, but the indicator stays on until that
            // load's success or error turns it off.
            if (sectionFragmentViewModel.finishedLoading.value == true) {
                initialLoad = true
                position = 0
                sectionFragmentViewModel.loadSectionStories(sectionId, Constants.numberOfStoriesForLazyLoad, position, baseUrl)
            }
        }

        // Bound to the view lifecycle, so the observer is removed with the view; null states are
        // skipped.
        sectionFragmentViewModel.uiState()
            .observe(viewLifecycleOwner) {
                it?.let(::render)
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {
        with(binding) {
            // The spinner appears for a first load into an empty list or for a page load. A
            // refresh over existing items shows only the swipe indicator.
            if (sectionFragmentViewModel.newStoriesList.size == 0 || position > 0) {
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun onSuccess(uiState: UiState.Success) {
        with(binding) {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            swipeRefresh.isEnabled = true

            if (uiState.data is SectionViewModel.SectionResponseObjects) {

                // Size taken before any change. It is the removed count in the replace branch and
                // the insert start in the append branch: with 20 items and a page of 10, the
                // inserted range is 20 to 29.
                val listLength =  sectionFragmentViewModel.newStoriesList.size

                // Replace path: with 30 old items and 20 new ones, the adapter is told 0 to 29
                // were removed, then 0 to 19 inserted.
                if(initialLoad) {
                    if(sectionFragmentViewModel.newStoriesList.size > 0) {
                        sectionFragmentViewModel.newStoriesList.clear()
                        adapter.notifyItemRangeRemoved(0, listLength)
                    }

                    sectionFragmentViewModel.newStoriesList.addAll(uiState.data.stories ?: listOf())
                    adapter.notifyItemRangeInserted(0, sectionFragmentViewModel.newStoriesList.size)
                    initialLoad = false
                    println("INITIAL")
                } else {

                    sectionFragmentViewModel.newStoriesList.addAll(uiState.data.stories ?: listOf())
                    adapter.notifyItemRangeInserted(listLength, uiState.data.stories?.size ?: 0)
                    println("NOT_INITIAL")
                }

            } else {
                // A success that carries other data only stops the refresh indicator and leaves
                // the list unchanged.
                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Resets the indicators first. A no-internet message shows an alert, in Latin when the letter
     * setting is "sr" and otherwise in Cyrillic. Any other message except the default one shows a
     * prefixed toast, and the default message shows nothing. Exceptions, such as requireActivity
     * failing after detach, are printed.
     */
    private fun onError(uiState: UiState.Error) {

        with(binding) {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            swipeRefresh.isEnabled = true

            try {
                val lang = sectionFragmentViewModel.letter

                when {
                    uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT -> {
                        if (lang != null && lang == "sr") {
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
                        return
                    }

                    uiState.message != Constants.DEFAULT_ERROR_MESSAGE -> {
                        if (lang != null && lang == "sr") {
                            requireContext().toast("${Constants.SERVER_ERROR_LAT}${uiState.message}")
                        } else {
                            requireContext().toast("${Constants.SERVER_ERROR_CIR}${uiState.message}")
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks _binding because the binding getter would throw if the view were already gone when a
     * broadcast arrives.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(_binding != null) {
                binding.sectionRecyclerView.scrollToPosition(0)
            }
        }
    }

}
