/*
 * Runs the app's main screen, which has a ViewPager2 of section pages and a RecyclerView bottom
 * tab bar. Both are built from the followed sections in HomeViewModel.topNavFlow. Sections of type
 * "link" get a tab but no page, so tab indices and page indices differ, and onPageSelected and
 * bottomTabHandleClick convert between the two. A Compose menu overlay is shown and hidden by
 * changing its visibility, and while it is shown it blocks top-bar navigation and takes the back
 * press. At startup the activity asks once for notification permission, observes the UI state,
 * loads data, and sends any notification extras on to StoryActivity.
 */
package rs.rts.presentation.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.ktor.http.decodeURLPart
import java.text.ParseException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rs.rts.R
import rs.rts.RTSApplication
import rs.rts.api.ktorHttpClient
import rs.rts.data.model.requestsAndResponses.NotificationPayload
import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.data.repository.HomeRepository
import rs.rts.data.repository.HomeRepositoryImpl
import rs.rts.databinding.ActivityMainBinding
import rs.rts.presentation.ui.adapter.BottomTabSectionsRecyclerAdapter
import rs.rts.presentation.ui.adapter.BottomTabSectionsVH
import rs.rts.presentation.ui.composables.HomeMenuNavigation
import rs.rts.presentation.ui.fragments.HomeFragment
import rs.rts.presentation.ui.fragments.InnerHomeFragment
import rs.rts.presentation.ui.fragments.SectionFragment
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.presentation.viewModel.HomeViewModelFactory
import rs.rts.util.Constants
import rs.rts.util.CyrillicLatinConverter
import rs.rts.util.UiState
import rs.rts.util.api.AppNetworkStatus
import rs.rts.util.extensions.setSafeOnClickListener
import rs.rts.util.extensions.showAlert
import rs.rts.util.extensions.toast

/**
 * Serves as the BottomTabSectionsVH click listener through onBottomTabClick. Hilt injects
 * appNetworkStatus through the generated base class.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), BottomTabSectionsVH.OnItemClickListener {

    private var appBarConfiguration: AppBarConfiguration? = null

    @Inject
    lateinit var appNetworkStatus: AppNetworkStatus

    private lateinit var binding: ActivityMainBinding

    private lateinit var bottomSectionsAdapter: BottomTabSectionsRecyclerAdapter

    /**
     * Built on first access and then reused. It reads the injected appNetworkStatus, so nothing
     * may touch it before super.onCreate has run the Hilt injection. The ViewModelProvider keeps
     * the same HomeViewModel across configuration changes.
     */
    internal val homeViewModel: HomeViewModel by lazy {
        val repository: HomeRepository = HomeRepositoryImpl(ktorHttpClient, appNetworkStatus)
        val viewModelProviderFactory = HomeViewModelFactory(
            application,
            repository,
            (application as RTSApplication).dbRepository
        )

        ViewModelProvider(this, viewModelProviderFactory)[HomeViewModel::class.java]
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. The result goes to handleNotificationSubscription whether
     * it is granted or denied.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            homeViewModel.handleNotificationSubscription(isGranted)
            if (!isGranted) {
                // A letter of "sr" selects Latin script, so the Cyrillic string resource is
                // converted. Any other value shows the resource as it is.
                Snackbar.make(
                    binding.mainActivityRootLayout,
                    if (homeViewModel.letter == "sr") CyrillicLatinConverter.cyrilicToLatin(
                        resources.getString(
                            R.string.notifications_are_disabled
                        )
                    ) else resources.getString(R.string.notifications_are_disabled),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate to take over the splash
        // theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // fakeSplash covers the content until the delay ends. lifecycleScope cancels this
        // coroutine if the activity is destroyed first.
        lifecycleScope.launch {
            delay(Constants.splashScreenDuration) // Fake loading delay
            binding.fakeSplash.visibility = View.GONE
        }

        // This is the first use of homeViewModel, and it comes after super.onCreate, where
        // appNetworkStatus has been injected.
        askNotificationPermission()
        // Observed with the activity as lifecycle owner, so render runs only while the activity is
        // at least started. Null states are ignored.
        homeViewModel.uiState().observe(this) { state ->
            state?.let { render(it) }
        }
        homeViewModel.loadAll()
        createMenu()
        // Builds the adapters from whatever topNavFlow holds now. onSuccess builds them again once
        // loading has finished.
        createPagerAndBottomAdapter()

        // Page 0 is always HomeFragment (see createFragment).
        binding.rtsLogo.setSafeOnClickListener {
            binding.viewPager.currentItem = 0
        }

        binding.topAppBarTv.setSafeOnClickListener {
            // These navigation buttons do nothing while the menu overlay is visible.
            if (allowedClick())
                startActivity(Intent(this, ProgramSchemeActivity::class.java))

        }
        binding.topAppBarRadio.setSafeOnClickListener {
            if (allowedClick())
                startActivity(Intent(this, RadioSchemeActivity::class.java))
        }

        binding.topAppBarMenu.setSafeOnClickListener {
            changeMenuVisibility()
        }

        binding.topAppBarSearch.setSafeOnClickListener {
            if (allowedClick())
                startActivity(Intent(this, SearchActivity::class.java))
        }
        binding.topAppBarSettings.setSafeOnClickListener {
            if (allowedClick())
                startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Handles two notification formats. The first is a JSON NotificationPayload under
        // "message". The second is plain "storyId" and "anchor" extras, read after the key is
        // reassigned.
        var notificationExtraKey = "message"

        val jsonPayload = intent.extras?.getString(notificationExtraKey)
        // Gson returns null for null input, so an intent without "message" goes to the else
        // branch.
        val payload = Gson().fromJson(jsonPayload, NotificationPayload::class.java)
        if (payload != null) {
            Log.e(TAG, "PAYLOAD: ${payload.id}")

            try {
                intent.extras?.remove(notificationExtraKey)
                // Replacing the extras with an empty Bundle means the "storyId" lookup below finds
                // nothing after a payload was handled. This way at most one StoryActivity is
                // started.
                intent.replaceExtras(Bundle())
                val bundle = bundleOf(
                    "storyId" to payload.id,
                    "anchor" to payload.anchor
                )
                println("$TAG notificationStoryId = ${payload.id}")
                println("$TAG notificationStoryAnchor = ${payload.anchor}")

                // This local intent shadows the activity's intent for the rest of the block.
                val intent = Intent(this@MainActivity, StoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent, bundle)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            Log.e(TAG, "PAYLOAD: NULL")
        }

        notificationExtraKey = "storyId"

        // Both reads use the extras as they are after the payload branch, which may already be
        // empty.
        val notificationStoryId: String? = intent.extras?.getString(notificationExtraKey, null)
        val notificationStoryAnchor: String? = intent.extras?.getString("anchor", null)
        if (notificationStoryId != null) {
            try {
                intent.extras?.remove(notificationExtraKey)
                intent.replaceExtras(Bundle())
                // toLong throws NumberFormatException for a non-numeric id such as "12a". The
                // catch then skips opening the story, but the extras have already been cleared.
                val bundle = bundleOf(
                    "storyId" to notificationStoryId.toLong(),
                    "anchor" to notificationStoryAnchor
                )
                println("$TAG notificationStoryId = $notificationStoryId")
                println("$TAG notificationStoryAnchor = $notificationStoryAnchor")

                val intent = Intent(this@MainActivity, StoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent, bundle)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        // Keeps the tab bar, the tab selection and the app bar colour in step with the current
        // page, whether it changed by swiping or through code.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // -1 never equals a pager position, so when there is no eu or oi section every
                // page uses the default gradient.
                var euPosition = -1
                var oiPosition = -1
                // Indices are counted over the pages (followed sections without "link" ones) and
                // compared with the pager position.
                val tabs = homeViewModel.topNavFlow.value.filter { it.following }
                // Example: the tabs are [Home, Link, News] and the pages are [Home, News].
                // Position 1 marks News as selected, and the scroll below goes to tab index 2.
                tabs.filter { it.type != "link" }
                    .forEachIndexed { index, item ->
                        item.selected = index == position
                        val type = item.type
                        if (type != null) {
                            // Section types may come in Latin or Cyrillic script
                            if (type.equals("eu", ignoreCase = true) || type.equals("еу", ignoreCase = true)) {
                                euPosition = index
                            } else if (type.equals("oi", ignoreCase = true) || type.equals("ои", ignoreCase = true)) {
                                oiPosition = index
                            }
                        }
                    }
                if (position == euPosition) {
                    changeToolbarBackgroundColor("euro")
                } else if (position == oiPosition) {
                    changeToolbarBackgroundColor("oi")
                } else {
                    changeToolbarBackgroundColor("")
                }
                // Link tabs have no page, so they are always deselected here.
                tabs.filter { it.type == "link" }.forEach { it.selected = false }
                bottomSectionsAdapter.notifyDataSetChanged()
                // indexOfFirst returns -1 when no tab is selected, and coerceAtLeast turns that
                // into a scroll to the first tab.
                binding.bottomTabLayoutRecycler.smoothScrollToPosition(tabs.indexOfFirst { it.selected }.coerceAtLeast(0))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e(TAG, "onNewIntent: ${intent.extras}")
    }

    /**
     * Called from both onCreate and onResume. Each call replaces the Compose content, so letter
     * and textSize are read again every time the activity resumes.
     */
    private fun createMenu() = binding.composeMenuView.apply {
        setContent {
            RTSTheme {


                val viewModel = this@MainActivity.homeViewModel
                val onCloseClick = {
                    this@MainActivity.changeMenuVisibility()
                }

                // A menu entry closes the overlay and opens SubsectionActivity with the section's
                // id, type, subsection id, title and base URL.
                val onMenuItemClickHandler =
                { itemId: Int, sectionId: Long?, subsectionId: Long?, sectionName: String, baseUrl: String, sectionType: String ->

                    this@MainActivity.changeMenuVisibility()

                    val intent = Intent(this@MainActivity, SubsectionActivity::class.java)
                    val bundle = bundleOf(
                        "sectionId" to sectionId,
                        "type" to sectionType,
                        "subsectionId" to subsectionId,
                        "title" to sectionName,
                        "baseUrl" to baseUrl
                    )
                    intent.putExtras(bundle)
                    startActivity(intent, bundle)

                }
                // Used only when the ViewModel has no value: "ci" for the script and "Srednja" for
                // the text size. createPagerAndBottomAdapter uses the same defaults.
                val appLanguage = homeViewModel.letter ?: "ci"
                val selectedFont = homeViewModel.textSize ?: "Srednja"
                val onBottomTabClickHandler =
                    { isColorItem: Boolean, url: String, position: Int ->
                        if (isColorItem) {
                            // Colour items open an external URL, which is URL-decoded first. Other
                            // rows close the menu and select the tab at that position.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.decodeURLPart()))
                            startActivity(intent)
                        } else {
                            this@MainActivity.changeMenuVisibility()
                            this@MainActivity.bottomTabHandleClick(position)
                        }
                    }
                HomeMenuNavigation(
                    viewModel,
                    onCloseClick,
                    onMenuItemClickHandler,
                    letter = appLanguage,
                    textSize = selectedFont,
                    onRowClicked = onBottomTabClickHandler
                )

            }
        }
    }

    /**
     * Blocks navigation whenever the overlay container is VISIBLE. INVISIBLE or GONE both allow
     * it.
     */
    private fun allowedClick() = binding.composeMenuViewContainer.visibility != View.VISIBLE

    /**
     * Switches between VISIBLE and GONE. The Compose content stays set while the overlay is
     * hidden.
     */
    internal fun changeMenuVisibility() {
        if (binding.composeMenuViewContainer.visibility == View.VISIBLE) {
            binding.composeMenuViewContainer.visibility = View.GONE
        } else {
            binding.composeMenuViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * While the menu is open, back only closes it. Otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (binding.composeMenuViewContainer.visibility == View.VISIBLE) {
            changeMenuVisibility()
        } else
            super.onBackPressed()
    }

    /**
     * Runs only on the first run, and the first-run flag is cleared afterwards whatever happens,
     * so the prompt is tried at most once.
     */
    private fun askNotificationPermission() {
        if (homeViewModel.isFirstRun()) {

            // The runtime permission is only necessary for API level >= 33 (TIRAMISU)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // Asks only when the permission is not granted and no rationale is due. If either
                // check fails, nothing is requested and handleNotificationSubscription is not
                // called here.
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else
                homeViewModel.handleNotificationSubscription(true)

            homeViewModel.setFirstRunToFalse()
        }
    }

    /**
     * Sends each UiState subtype to its handler, and each handler hides or shows the progress bar.
     */
    private fun render(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> onLoad()
            is UiState.Success -> onSuccess(uiState)
            is UiState.Error -> onError(uiState)
        }
    }

    private fun onLoad() {
        // A home page reload shows no progress bar.
        if (homeViewModel.reloadingHomePage.value) return
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun onSuccess(uiState: UiState.Success) {
        binding.progressBar.visibility = View.GONE

        // Rebuilds both adapters so that the pages and tabs reflect the loaded sections.
        createPagerAndBottomAdapter()
    }

    private fun onError(uiState: UiState.Error) {
        binding.progressBar.visibility = View.GONE
        try {
            val letter = homeViewModel.letter
            // The no-connection message gets an alert dialog, and other errors get a toast with
            // the server message added. Both use Latin text for "sr" and Cyrillic text otherwise.
            if (uiState.message == Constants.NO_INTERNET_CONNECTION_DEFAULT) {
                if (letter == "sr") this.showAlert(
                    Constants.NO_INTERNET_CONNECTION_TITLE_LAT,
                    Constants.NO_INTERNET_CONNECTION_LAT,
                    Constants.NO_INTERNET_CONNECTION_BUTTON_LAT
                )
                else this.showAlert(
                    Constants.NO_INTERNET_CONNECTION_TITLE_CIR,
                    Constants.NO_INTERNET_CONNECTION_CIR,
                    Constants.NO_INTERNET_CONNECTION_BUTTON_CIR
                )
            } else {
                if (letter == "sr") this.toast(
                    "${Constants.SERVER_ERROR_LAT}${uiState.message}"
                )
                else this.toast(
                    "${Constants.SERVER_ERROR_CIR}${uiState.message}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs again after the activity comes back from StoryActivity, SettingsActivity and the other
     * screens it starts.
     */
    override fun onResume() {
        super.onResume()

        homeViewModel.checkIfItemIsInDb()

        createMenu()
        // When the flag is set, selection returns to index 0 of the full topNavFlow list, the
        // adapters are rebuilt and the flag is cleared, so the reset happens once.
        if (homeViewModel.isSomeoneMessedUpWithDb) {
            homeViewModel.topNavFlow.value.forEachIndexed { index, item ->
                item.selected = index == 0
            }
            createPagerAndBottomAdapter()
            homeViewModel.setSomeoneMessedUpWithDb(false)
        }
    }

    /**
     * Replaces both adapters every time it runs. The tab adapter gets every followed section, and
     * the pager gets only the followed sections that are not links.
     */
    private fun createPagerAndBottomAdapter() {

        bottomSectionsAdapter = BottomTabSectionsRecyclerAdapter(
            this@MainActivity,
            homeViewModel.topNavFlow.value.filter { it.following },
            homeViewModel,
            letter = homeViewModel.letter ?: "ci",
            textSize = homeViewModel.textSize ?: "Srednja"
        )
        binding.bottomTabLayoutRecycler.adapter = bottomSectionsAdapter

        binding.viewPager.adapter =
            ScreenSlidePagerAdapter(homeViewModel.topNavFlow.value.filter { item ->
                item.following && item.type != "link"
            })
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
    }

    /**
     * Non-link tabs select their page. Link tabs open their decoded URL in an external viewer and
     * change no selection. A link tab whose link is null does nothing.
     */
    override fun onBottomTabClick(section: Sections, position: Int) {
        if (section.type != "link")
            bottomTabHandleClick(position)
        else {
            val link = section.link
            if (link != null) {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(link.decodeURLPart())
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Expects a tab index, that is, one within the followed sections with links included.
     */
    internal fun bottomTabHandleClick(position: Int) {
        var previouslySelected = -1
        // position counts the tabs (followed sections, "link" ones included); the pager has no
        // page for "link" sections.
        val tabs = homeViewModel.topNavFlow.value.filter { it.following }
        tabs.forEachIndexed { index, item ->
            if (item.selected) {
                previouslySelected = index
            }
            item.selected = index == position
        }
        // Converts the tab index to a page index. With tabs [Home, Link, News], position 2 selects
        // page 1.
        binding.viewPager.currentItem = tabs.filter { it.type != "link" }.indexOf(tabs[position])
        // Only the old and new tabs are redrawn. previouslySelected stays -1 if no tab was
        // selected before.
        bottomSectionsAdapter.notifyItemChanged(previouslySelected)
        bottomSectionsAdapter.notifyItemChanged(position)

        // Position 0 sends "scrollToTopHome". Otherwise the tab's type picks the fragment that
        // hosts it, as createFragment does: inner, eu and oi pages get the inner-section broadcast.
        val type = tabs[position].type
        val intentBroadcast = Intent(
            if (position == 0) "scrollToTopHome" else if (type == "inner" || type == "eu" || type == "еу" || type == "oi" || type == "ои") "scrollToTopInnerSection" else "scrollToTopSection"
        )
        LocalBroadcastManager.getInstance(this@MainActivity)
            .sendBroadcast(intentBroadcast)


    }

    /**
     * "euro" and "oi" set solid colours, and any other title restores the gradient drawable.
     */
    private fun changeToolbarBackgroundColor(title: String) {
        if (title == "euro") {
            binding.appBarContainer.setBackgroundColor(
                ContextCompat.getColor(
                    this@MainActivity, R.color.ep_blue
                )
            )
        } else if (title == "oi") {
            binding.appBarContainer.setBackgroundColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.oi_gold
                )
            )
        } else {
            binding.appBarContainer.setBackgroundResource(R.drawable.bg_app_bar_gradient)
        }
    }

    /**
     * Turns the list of non-link followed sections into pages. FragmentStateAdapter saves and
     * restores page state as pages go off screen.
     */
    private inner class ScreenSlidePagerAdapter(private val sections: List<Sections>?) :
        FragmentStateAdapter(this@MainActivity) {
        /**
         * The list given in createPagerAndBottomAdapter already holds only followed sections, so
         * this count equals its size. A null list gives 0 pages.
         */
        override fun getItemCount(): Int = sections?.filter { it.following }?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            // The first page is always HomeFragment, whatever section is at index 0.
            if (position == 0) return HomeFragment()

            // With a null list the defaults apply: id 0, the rts.rs base URL and an empty type,
            // which leads to a SectionFragment.
            val sectionId = sections?.get(position)?.id ?: 0L
            val baseUrl = sections?.get(position)?.baseUrl ?: "https://www.rts.rs"
            val section = sections?.get(position)?.type ?: ""

            // The type is matched in both Latin and Cyrillic spellings. inner, eu and oi sections
            // get InnerHomeFragment, and every other type gets SectionFragment.
            return if (section.isNotEmpty() && (section == "inner" || section == "eu" || section == "еу" || section == "oi" || section == "ои"))
                InnerHomeFragment.newInstance(sectionId, baseUrl)
            else
                SectionFragment.newInstance(sectionId, baseUrl)
        }
    }

    companion object {
        /**
         * simpleName is nullable, so TAG is a String?.
         */
        val TAG = MainActivity::class.simpleName
    }
}
