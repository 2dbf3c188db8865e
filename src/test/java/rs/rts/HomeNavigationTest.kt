package rs.rts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import rs.rts.data.db.wantToFollow.WantToFollow
import rs.rts.databinding.FragmentInnerHomeBinding
import rs.rts.presentation.ui.SeparateInnerActivity
import rs.rts.presentation.ui.SubsectionActivity
import rs.rts.presentation.viewModel.BaseViewModel
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.presentation.viewModel.SectionViewModel
import rs.rts.testing.AppRun
import rs.rts.testing.Host
import rs.rts.testing.findAll
import rs.rts.testing.layOut
import rs.rts.testing.texts
import rs.rts.testing.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    /**
     * Actions of received local broadcasts, in arrival order; tests read the last one.
     */
    private val broadcasts = mutableListOf<String>()

    @Before
    fun setUp() {
        Host.start()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts += intent.action!!
            }
        }
        // Registered on the application's LocalBroadcastManager for the three scroll-to-top
        // actions only.
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(receiver,
            IntentFilter().apply { listOf("scrollToTopHome", "scrollToTopSection", "scrollToTopInnerSection").forEach(::addAction) })
    }

    /**
     * Calls the OnRefreshListener that SwipeRefreshLayout keeps in its private mListener field.
     * This is the callback a pull gesture fires, reached here without playing a gesture.
     */
    private fun refresh(swipe: SwipeRefreshLayout) =
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()

    /** J2: pull-to-refresh reloads the home page without the full-screen progress bar. */
    @Test
    fun pullToRefreshReloadsHome() {
        val run = AppRun()
        val list = run.activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // The adapter is kept so the wait below can tell when the list gets a new one after the
        // refresh.
        val before = list.adapter
        refresh(run.page(0).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!)
        // Checked right after the refresh starts: the full-screen progress bar stays gone during a
        // pull refresh.
        assertEquals(View.GONE, run.view(R.id.progressBar).visibility)
        waitUntil { run.activity.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter.let { it != null && it !== before } }
        assertEquals(4, run.activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!.adapter!!.itemCount)
    }

    /** J3 and J20: tabs count "link" sections, pages don't; re-tapping sends the page's broadcast. */
    @Test
    fun tabsSwitchPagesAndLinkTabOpensItsUrl() {
        val run = AppRun()
        // Tab 3 is the fourth tab. The link tab at 2 has no page, so the pager lands on 2.
        run.clickTab(3) // Спорт, after the "link" tab
        assertEquals(2, run.pager.currentItem)
        // The clock moves two seconds before the same tab is tapped again, more than the 1000 ms
        // default of the click throttles in rs.rts.util.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        run.clickTab(3)
        // Re-tapping the selected Спорт tab sends the inner-page action, because that page is of
        // type "inner".
        assertEquals("scrollToTopInnerSection", broadcasts.last())
        run.clickTab(4) // Култура, a plain section page
        assertEquals(3, run.pager.currentItem)
        assertEquals("scrollToTopSection", broadcasts.last())
        run.clickTab(2) // Радио уживо, type "link"
        // The link tab starts an ACTION_VIEW with the section's URL instead of moving the pager,
        // so the pager is still at 3 below.
        val opened = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://radio.example.org/uzivo?kanal=1", opened.dataString)
        assertEquals(3, run.pager.currentItem)
        // The logo returns to the home page at pager position 0.
        run.view(R.id.rtsLogo).performClick()
        assertEquals(0, run.pager.currentItem)
    }

    /** J4: a plain section lists its stories, loads the next page on scroll and refreshes from the first. */
    @Test
    fun sectionPagePagesAndRefreshes() {
        val run = AppRun()
        run.clickTab(4)
        val page = run.page(3)
        val list = page.requireView().findViewById<RecyclerView>(R.id.sectionRecyclerView)!!
        // The first page holds 14 stories, one page of the size the repository test pages by.
        waitUntil { list.adapter?.itemCount == 14 }
        // Laying out creates the view holders, so findViewHolderForAdapterPosition does not return
        // null.
        run.layOut()
        // The first row, bound again to a story without a time, no longer shows the time it had.
        val row = list.findViewHolderForAdapterPosition(0)!!
        val time = row.itemView.findViewById<View>(R.id.storyTime)!!
        assertEquals(View.VISIBLE, time.visibility)
        // The adapter reads stories from this ViewModel list. Changing item 0 and rebinding row 0
        // by hand checks that binding hides the time on a reused row.
        val stories = ViewModelProvider(page)[SectionViewModel::class.java].newStoriesList
        stories[0] = stories[0].copy(releaseTime = null)
        @Suppress("UNCHECKED_CAST") (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(row, 0)
        assertEquals(View.GONE, time.visibility)
        // Scrolling to 13 brings the end within the listener's threshold, and the next page of 6
        // brings the count to 20.
        list.scrollToPosition(13)
        run.layOut()
        waitUntil { list.adapter?.itemCount == 20 }
        refresh(page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!)
        // The refresh drops back to the first page of 14, and its first story is the one checked
        // below.
        waitUntil { list.adapter?.itemCount == 14 }
        assertEquals("Отворен фестивал филма", ViewModelProvider(page)[SectionViewModel::class.java].newStoriesList.first().title)
    }

    /** J5: eu and oi pages show the live matches card with the pulsing dot, or the medals card. */
    @Test
    fun innerPagesShowLiveCards() {
        val run = AppRun()
        run.clickTab(5) // Европско првенство
        val eu = FragmentInnerHomeBinding.bind(run.page(4).requireView())
        waitUntil { eu.liveViewEpParentLayout.visibility == View.VISIBLE }
        assertEquals("Србија - Данска", eu.liveViewEp.match1Text.text.toString().trim())
        assertEquals("2:1", eu.liveViewEp.match1TextResult.text.toString())
        // The pulsing dot is a view animation, so the test waits for one to be set on the inner
        // circle.
        waitUntil { eu.liveViewEp.liveInnerCircleImage.animation != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        run.clickTab(6) // Олимпијске игре
        val oi = FragmentInnerHomeBinding.bind(run.page(5).requireView())
        waitUntil { oi.liveViewOiParentLayout.visibility == View.VISIBLE }
        assertEquals("3", oi.liveViewOi.goldMedalsText.text.toString())
        // The eu card stays gone on the oi page; only the medals card shows.
        assertEquals(View.GONE, oi.liveViewEpParentLayout.visibility)
    }

    /** J10 and J11: a home section header opens its subsection list or its separate inner page. */
    @Test
    fun sectionHeadersOpenSubsectionAndSeparateInner() {
        val run = AppRun()
        val home = run.activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // Header containers come in home list order: Вести, then Спорт.
        val headers = findAll(home, R.id.homeSectionTitleContainer)
        headers[0].performClick() // Вести, type "section"
        val subsection = shadowOf(run.activity).nextStartedActivity
        assertEquals(SubsectionActivity::class.java.name, subsection.component!!.className)
        // The started intent carries the section's id 11 as subsectionId.
        assertEquals(11L, subsection.getLongExtra("subsectionId", 0))
        // Built from the captured intent, so the activity receives its extras as it would after a
        // real tap.
        val sub = Robolectric.buildActivity(SubsectionActivity::class.java, subsection).setup().get()
        val subList = { sub.findViewById<RecyclerView>(R.id.subsectionRecyclerView) }
        waitUntil { (subList()?.adapter?.itemCount ?: 0) == 5 }
        headers[1].performClick() // Спорт, type "inner"
        val inner = shadowOf(run.activity).nextStartedActivity
        assertEquals(SeparateInnerActivity::class.java.name, inner.component!!.className)
        val separate = Robolectric.buildActivity(SeparateInnerActivity::class.java, inner).setup().get()
        // The inner page opened separately lists two rows.
        waitUntil { (separate.findViewById<RecyclerView>(R.id.innerHomeRecyclerView)?.adapter?.itemCount ?: 0) == 2 }
    }

    /** J12: the menu button opens the menu, top bar actions wait while it is open, back closes it. */
    @Test
    fun menuOpensAndBackClosesItFirst() {
        val run = AppRun()
        val menu = run.view(R.id.composeMenuViewContainer)
        run.view(R.id.topAppBarMenu).performClick()
        // The menu button makes the menu container visible.
        assertEquals(View.VISIBLE, menu.visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        run.view(R.id.topAppBarTv).performClick()
        // While the menu is open, the TV button starts no activity.
        assertNull(shadowOf(run.activity).nextStartedActivity)
        // Back closes the menu first and leaves the activity running.
        run.activity.onBackPressed()
        assertEquals(View.GONE, menu.visibility)
        assertFalse(run.activity.isFinishing)
    }

    /** Unfollowing a section in the app's database, as Settings does, takes its tab away on return. */
    @Test
    fun unfollowedSectionLeavesTheTabs() {
        val run = AppRun()
        val app = ApplicationProvider.getApplicationContext<RTSApplication>()
        val homeViewModel = ViewModelProvider(run.activity)[HomeViewModel::class.java]
        // A WantToFollow row marks a section as unfollowed, here section 20, the link section.
        app.dbRepository.insertItem(WantToFollow(20)) // the "link" section
        // Tells the ViewModel the database changed; the wait below sees section 20 with following
        // false in topNavFlow.
        homeViewModel.setSomeoneMessedUpWithDb(true)
        waitUntil { homeViewModel.topNavFlow.value.first { it.id == 20L }.following.not() }
        // Pausing and resuming plays the return from another screen that rebuilds the tabs.
        run.controller.pause().resume()
        run.layOut()
        assertEquals(listOf("НАСЛОВНА", "ВЕСТИ", "СПОРТ", "КУЛТУРА", "ЕВРОПСКО ПРВЕНСТВО", "ОЛИМПИЈСКЕ ИГРЕ"), texts(run.tabs))
        // With the link tab gone, tab positions match pager positions, so tab 2 is Спорт at page
        // 2.
        run.clickTab(2) // now Спорт
        assertEquals(2, run.pager.currentItem)
    }
}
