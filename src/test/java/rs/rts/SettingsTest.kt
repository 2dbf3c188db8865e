/*
 * Tests the settings screen against the running home screen. openSettings taps the settings button
 * and pauses and stops MainActivity, as a covering screen would. It then builds SettingsActivity
 * from the tapped intent, and backToMain resumes the home screen afterwards. The followed-sections
 * test checks the database and the home view model between those steps. The script test follows
 * the restart intent into a new MainActivity.
 */
package rs.rts

import android.content.Intent
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.rts.presentation.ui.MainActivity
import rs.rts.presentation.ui.SettingsActivity
import rs.rts.testing.AppRun
import rs.rts.testing.Host
import rs.rts.testing.allViews
import rs.rts.testing.composeClick
import rs.rts.testing.composeTexts
import rs.rts.testing.composeToggleNextTo
import rs.rts.testing.layOut
import rs.rts.testing.texts
import rs.rts.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A fresh AppRun for each test, so MainActivity and its controller are shared by openSettings
     * and backToMain within one test.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        Host.start()
        run = AppRun()
    }

    /**
     * Returns the settings screen only once its Compose list shows the followed-sections entry, so
     * tests can click it at once.
     */
    private fun openSettings(): SettingsActivity {
        run.view(R.id.topAppBarSettings).performClick()
        val intent = shadowOf(run.activity).nextStartedActivity
        // MainActivity is moved to stopped before the settings screen starts, so the home screen
        // is paused while settings change.
        run.controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        waitUntil { layOut(settings.window.decorView, 1080, 1920); composeTexts(settings.window.decorView).contains("Желим да пратим") }
        return settings
    }

    /**
     * Restarts and lays out the same MainActivity instance, so its tabs are read after the
     * settings change.
     */
    private fun backToMain() {
        run.controller.start().resume()
        run.layOut()
    }

    /** J16: unchecking a section stores it as not followed and MainActivity's tabs drop it; checking brings it back. */
    @Test
    fun followedSectionsRoundTrip() {
        var settings = openSettings()
        // Opens the list of sections, and the wait that follows ensures the section's label exists
        // before its check box is toggled.
        composeClick(settings.window.decorView, "Желим да пратим")
        waitUntil { layOut(settings.window.decorView, 1080, 1920); composeTexts(settings.window.decorView).contains("Култура") }
        // The toggle is the check box laid out just before the section's label.
        composeToggleNextTo(settings.window.decorView, "Култура")
        // the home screen's own view of the table has caught up by the time the user is back
        val app = ApplicationProvider.getApplicationContext<RTSApplication>()
        // After one uncheck, the table holds exactly one row, for section 13; first() takes the
        // flow's current list.
        assertEquals(listOf(13L), runBlocking { app.dbRepository.allItems.first() }.map { it.itemId })
        // The home view model must see section 13 as not followed before the user returns.
        waitUntil { !run.activity.homeViewModel.topNavFlow.value.first { it.id == 13L }.following }
        backToMain()
        // Requiring some tab text first keeps an empty, not yet laid out tab list from passing the
        // absence check.
        waitUntil { run.layOut(); texts(run.tabs).isNotEmpty() && "КУЛТУРА" !in texts(run.tabs) }

        settings = openSettings()
        composeClick(settings.window.decorView, "Желим да пратим")
        waitUntil { layOut(settings.window.decorView, 1080, 1920); composeTexts(settings.window.decorView).contains("Култура") }
        // The same toggle again re-follows section 13, so its tab returns.
        composeToggleNextTo(settings.window.decorView, "Култура")
        waitUntil { run.activity.homeViewModel.topNavFlow.value.first { it.id == 13L }.following }
        backToMain()
        waitUntil { run.layOut(); "КУЛТУРА" in texts(run.tabs) }
    }

    /** J16: script and text size are stored under letter and text_size, and the app restarts in them, content included. */
    @Test
    fun scriptAndTextSizeAreStoredAndRestartTheApp() {
        val settings = openSettings()
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        // Before any change, the stored script is ci.
        assertEquals("ci", prefs.getString("letter", null))
        composeClick(settings.window.decorView, "Писмо / Величина текста")
        waitUntil { layOut(settings.window.decorView, 1080, 1920); composeTexts(settings.window.decorView).contains("LATINICA") }
        // The text size is stored as soon as its option is clicked, before the script change.
        composeClick(settings.window.decorView, "Velika")
        assertEquals("Velika", prefs.getString("text_size", null))
        composeClick(settings.window.decorView, "LATINICA")
        // Picking the Latin option stores sr under letter and restarts the app.
        assertEquals("sr", prefs.getString("letter", null))
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart intent must carry exactly these two flags, so the old task's screens are
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags)
        // A new MainActivity built from the restart intent loads its tabs and home stories in the
        // chosen script.
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // the stand-in answers lang=sr in Latin script: the tabs and the home stories come in it
        waitUntil {
            layOut(main.window.decorView, 1080, 1920)
            texts(main.findViewById(R.id.bottomTabLayoutRecycler)!!).containsAll(listOf("NASLOVNA", "VESTI")) &&
                "Skupština usvojila novi zakon o medijima" in texts(main.findViewById(R.id.homeRecyclerView)!!)
        }
    }

    /** J16: the terms of use open in the bottom sheet's WebView. */
    @Test
    fun termsOpenInTheSheet() {
        val settings = openSettings()
        composeClick(settings.window.decorView, "Правила коришћења")
        waitUntil {
            layOut(settings.window.decorView, 1080, 1920)
            // Any WebView with a loaded URL ends the wait; the first WebView's URL is then
            // compared.
            allViews(settings.window.decorView).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl != null }
        }
        assertEquals("https://www.broadcaster.example/privatnost/viewMobile.html",
            shadowOf(allViews(settings.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl)
    }

}
