package rs.rts

import android.content.ContextWrapper
import android.net.ConnectivityManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import rs.rts.presentation.ui.fragments.SectionFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rs.rts.presentation.ui.CommentsActivity
import rs.rts.presentation.ui.MainActivity
import rs.rts.presentation.ui.NewCommentActivity
import rs.rts.presentation.ui.ProgramSchemeActivity
import rs.rts.presentation.ui.RadioSchemeActivity
import rs.rts.presentation.ui.SearchActivity
import rs.rts.presentation.ui.SeparateInnerActivity
import rs.rts.presentation.ui.SettingsActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.SubsectionActivity
import rs.rts.testing.Host
import rs.rts.testing.findAll
import rs.rts.testing.layOut
import rs.rts.testing.texts
import rs.rts.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() {
        Host.start()
    }

    @Test
    fun launchShowsNavigationTabsAndHomeSections() {
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The home list fills asynchronously, so the test waits for items before laying out.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        // A large layout size lets both lists bind all their rows, so texts sees every title.
        layOut(root, 2400, 3000)
        // The tab bar lists all seven sections, including the link section that has no pager page.
        assertEquals(listOf("НАСЛОВНА", "ВЕСТИ", "РАДИО УЖИВО", "СПОРТ", "КУЛТУРА", "ЕВРОПСКО ПРВЕНСТВО", "ОЛИМПИЈСКЕ ИГРЕ"),
            texts(activity.findViewById<RecyclerView>(R.id.bottomTabLayoutRecycler)!!))
        val home = activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // textView2 holds the section title in each home list row.
        assertEquals(listOf("Вести", "Спорт", "ЕП", "ОИ"), findAll(home, R.id.textView2).flatMap { texts(it) })
        // The fake splash view is hidden once the content has loaded.
        waitUntil { activity.findViewById<android.view.View>(R.id.fake_splash)!!.visibility == android.view.View.GONE }
    }

    /** Hilt: MainActivity and a pager page get AppNetworkStatus; the page's context is Hilt's wrapper. */
    @Test
    fun injectionReachesActivityAndPagerFragments() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pager fragments attach after setup returns, so the test waits for a SectionFragment.
        waitUntil { activity.supportFragmentManager.fragments.any { it is SectionFragment } }
        val section = activity.supportFragmentManager.fragments.filterIsInstance<SectionFragment>().first()
        // Both the activity's and the fragment's AppNetworkStatus report the default Robolectric
        // network as available.
        assertTrue(activity.appNetworkStatus.isNetworkAvailable())
        assertTrue(section.appNetworkStatus.isNetworkAvailable())
        // Hilt wraps a fragment's context in FragmentContextWrapper, whose base context is the
        // hosting activity.
        assertTrue(section.requireContext() is ViewComponentManager.FragmentContextWrapper)
        assertEquals(activity, (section.requireContext() as ContextWrapper).baseContext)
    }

    @Test
    fun launchWithoutNetworkShowsTheNoConnectionDialog() {
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Нема интернет конекције",
            dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /** Rotation: each screen that hosts one fragment still holds one after it is recreated. */
    @Test
    fun recreatedScreensKeepOneFragment() {
        for (screen in listOf(CommentsActivity::class.java, NewCommentActivity::class.java, SeparateInnerActivity::class.java,
            StoryActivity::class.java, ProgramSchemeActivity::class.java, SettingsActivity::class.java,
            RadioSchemeActivity::class.java, SubsectionActivity::class.java, SearchActivity::class.java)) {
            // The first instance saves its state into the bundle, and the second is created from
            // it, as after a rotation.
            val state = android.os.Bundle().also { Robolectric.buildActivity(screen).setup().saveInstanceState(it) }
            val activity = Robolectric.buildActivity(screen).setup(state).get()
            // Exactly one fragment after restore: a restored fragment plus a newly added one would
            // give two. The message names the failing screen.
            assertEquals(screen.simpleName, 1, activity.supportFragmentManager.fragments.size)
        }
    }
}
