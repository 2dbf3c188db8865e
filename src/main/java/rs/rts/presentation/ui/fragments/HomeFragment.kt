/*
 * Shows the home page as a list of sections in a RecyclerView backed by a view model shared with
 * the host activity. Two sources rebuild the list adapter: sections collected from homePageFlow
 * while the view is at least STARTED, and successful states observed from uiState(), which also
 * hide the progress and no-connection views. A swipe-to-refresh asks the view model to reload, and
 * the refresh indicator is cleared when either a success or an error state arrives. While resumed,
 * a local broadcast with the action "scrollToTopHome" scrolls the list back to its first item.
 */
package rs.rts.presentation.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import rs.rts.databinding.FragmentHomeBinding
import rs.rts.presentation.ui.adapter.HomeContentAdapter
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.Constants
import rs.rts.util.UiState
import rs.rts.util.extensions.toast

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Scoped to the activity, so this instance outlives the fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private var _binding: FragmentHomeBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: HomeContentAdapter

    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Guards against a broadcast arriving when no view exists, where reading binding would
            // throw.
            if (_binding != null)
                binding.homeRecyclerView.scrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        linearLayoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while at least STARTED and is relaunched on each return to
            // STARTED. It ends with the view, so a recreated view does not add a second collector.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.homePageFlow
                    .collect { data ->
                        val lists =  data?.sections ?: emptyList()
                        // Every emission replaces the whole adapter; a null letter or textSize
                        // falls back to the fixed defaults passed here.
                        adapter = HomeContentAdapter(
                            lists, homeViewModel, homeViewModel.letter ?: "ci",
                            homeViewModel.textSize ?: "Srednja"
                        )

                        binding.homeRecyclerView.layoutManager = linearLayoutManager
                        binding.homeRecyclerView.adapter = adapter
                        // The cache holds one view per section, e.g. 6 sections keep 6 off-screen
                        // item views; null data gives a cache size of 0.
                        binding.homeRecyclerView.setItemViewCacheSize(data?.sections?.size ?: 0)
                    }
            }
        }

        // Observation stops when the view is destroyed, and null states are skipped rather than
        // rendered.
        homeViewModel.uiState().observe(viewLifecycleOwner, { uiState ->
            uiState?.let {
                render(uiState = it)
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // Stays on until onSuccess or onError turns it off.
            binding.swipeRefresh.isRefreshing = true
            homeViewModel.reloadHomePage()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try{
            // Registering here and unregistering in onPause limits scroll-to-top handling to the
            // resumed state; requireContext throws IllegalStateException when detached, which is
            // caught and printed.
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(broadcastReceiver, IntentFilter("scrollToTopHome"))
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(broadcastReceiver)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so later binding reads fail instead
        // of touching stale views.
        _binding = null
    }

    private fun render(uiState: UiState) = when (uiState) {
        is UiState.Loading -> onLoad()
        is UiState.Success -> onSuccess(uiState)
        is UiState.Error -> onError(uiState)
    }

    private fun onLoad() = with(binding) {
    }

    private fun onSuccess(uiState: UiState.Success) {
        binding.progressBar.visibility = View.GONE
        binding.noInternetConnectionLayout.visibility = View.GONE
        // Ends the swipe-refresh spinner started by the refresh listener.
        binding.swipeRefresh.isRefreshing = false
        (uiState.data as? HomeViewModel.HomeResponseObjects)?.let { objects ->
            val lists = objects.homePage?.sections ?: emptyList()
            adapter = HomeContentAdapter(lists, homeViewModel,
                homeViewModel.letter ?: "ci",
                homeViewModel.textSize ?: "Srednja"
            )
            binding.homeRecyclerView.adapter = adapter
            // Cache size tracks the new section count, the same way the flow collector sets it.
            binding.homeRecyclerView.setItemViewCacheSize(objects.homePage?.sections?.size ?: 0)
        }
    }

    private fun onError(uiState: UiState.Error) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        try {
            val lang = homeViewModel.letter
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
            } else {
                // The message is prefixed with SERVER_ERROR_LAT only when letter is exactly "sr";
                // a null or any other value uses SERVER_ERROR_CIR.
                if (lang != null && lang == "sr") requireContext().toast("${Constants.SERVER_ERROR_LAT}${uiState.message}")
                else requireContext().toast("${Constants.SERVER_ERROR_CIR}${uiState.message}")
            }
        } catch (e: Exception) {
            // Any exception, such as requireContext failing after detach, is printed instead of
            // crashing.
            e.printStackTrace()
        }
    }

}
