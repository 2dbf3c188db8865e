/*
 * Drives the TV and radio schedule screens from MainActivity. open taps a top bar button, checks
 * which activity the tap started and builds that activity from the same intent, so its extras
 * carry over. checkSchedule reads the loaded schedule from the screen's view model, matches it
 * against the Compose tree and follows one show into its story. onAirRule calls the view model's
 * time check directly with times around the current minute.
 */
package rs.rts

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.rts.data.model.requestsAndResponses.ProgramSchemeResponse
import rs.rts.presentation.ui.ProgramSchemeActivity
import rs.rts.presentation.ui.RadioSchemeActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.ProgramSchemeViewModel
import rs.rts.presentation.viewModel.RadioSchemeViewModel
import rs.rts.testing.AppRun
import rs.rts.testing.Host
import rs.rts.testing.composeClick
import rs.rts.testing.composeNodes
import rs.rts.testing.composeTexts
import rs.rts.testing.layOut
import rs.rts.testing.waitUntil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SchedulesTest {

    @Before
    fun setUp() {
        Host.start()
    }

    /**
     * Returns the activity only once its Compose content has laid out and shows text, so callers
     * can query nodes at once.
     */
    private fun <A : Activity> open(button: Int, activityClass: Class<A>): A {
        val run = AppRun()
        run.view(button).performClick()
        // nextStartedActivity pops the intent that the click made MainActivity start.
        val intent = shadowOf(run.activity).nextStartedActivity
        assertEquals(activityClass.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        waitUntil { layOut(activity.window.decorView, 1080, 1920); composeTexts(activity.window.decorView).isNotEmpty() }
        return activity
    }

    /**
     * single() fails unless the activity hosts exactly one fragment; the view model comes from
     * that fragment's store.
     */
    private fun <V : ViewModel> viewModel(activity: androidx.fragment.app.FragmentActivity, type: Class<V>): V =
        ViewModelProvider(activity.supportFragmentManager.fragments.single() as Fragment)[type]

    /** Per channel the day's shows, the one on air marked; a show with a story opens it; back arrow and logo show. */
    private fun checkSchedule(activity: androidx.fragment.app.FragmentActivity, scheme: () -> ProgramSchemeResponse?, channel: String) {
        val root = activity.window.decorView
        // Waiting for the channel name means the schedule has arrived, so the scheme read next is
        // no longer null.
        waitUntil { layOut(root, 1080, 1920); composeTexts(root).contains(channel) }
        // Only the first channel's schedule is checked, and the !! calls fail the test if any
        // level is missing.
        val shows = scheme()!!.channels!!.first().schedule!!
        // Exactly one show may be marked as on air; zero or two both fail.
        assertEquals(1, shows.count { it.selected == true })
        val descriptions = composeNodes(root).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(descriptions.containsAll(listOf("BackButton", "Pages")))
        // A story id of 0 means the show has no story, so the first show with any other id is
        // chosen.
        val withStory = shows.first { it.story != 0L }
        composeClick(root, withStory.title!!)
        val story = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, story.component!!.className)
        // The started intent must carry the chosen show's story id under storyId; 0 is the default
        // when the extra is absent.
        assertEquals(withStory.story, story.getLongExtra("storyId", 0))
    }

    /** J14 */
    @Test
    fun tvScheduleOfToday() {
        val activity = open(R.id.topAppBarTv, ProgramSchemeActivity::class.java)
        val vm = viewModel(activity, ProgramSchemeViewModel::class.java)
        checkSchedule(activity, { vm.programScheme.value }, "РТС 1")
    }

    /** J15 */
    @Test
    fun radioScheduleOfToday() {
        val activity = open(R.id.topAppBarRadio, RadioSchemeActivity::class.java)
        val vm = viewModel(activity, RadioSchemeViewModel::class.java)
        checkSchedule(activity, { vm.radioScheme.value }, "Радио Београд 1")
    }

    /** A show is on air from its start to the next show's start, both bounds exclusive at the minute. */
    @Test
    fun onAirRule() {
        // Built by hand rather than from a screen, so only shouldSelectShow is exercised and
        // nothing is loaded.
        val vm = ProgramSchemeViewModel(androidx.test.core.app.ApplicationProvider.getApplicationContext(), rs.rts.data.repository.ProgramSchemeRepositoryImpl(rs.rts.api.ktorHttpClient,
            rs.rts.util.api.AppNetworkStatus(androidx.test.core.app.ApplicationProvider.getApplicationContext())))
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Formats the current time shifted by the given minutes, e.g. at 10:00 at(-1) gives 09:59
        // and at(2) gives 10:02.
        fun at(minutes: Int) = format.format(Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }.time)
        // At 10:00 a show from 09:59 to 10:01 is on air.
        assertTrue(vm.shouldSelectShow(at(-1), at(1)))
        assertFalse(vm.shouldSelectShow(at(1), at(3)))
        assertFalse(vm.shouldSelectShow(at(-3), at(-1)))
        // A show starting at 10:00 itself is not yet selected at 10:00, because the start is
        // exclusive at the minute.
        assertFalse(vm.shouldSelectShow(at(0), at(2)))
    }
}
