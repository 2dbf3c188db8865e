/*
 * Tests the search screen, opened from MainActivity's top bar. setUp keeps the screen's
 * ActivityController so a test can pause and restart it. submit types a key into the Compose field
 * and fires the keyboard action. The tests then read results from the screen and from the
 * SearchViewModel of the activity's only fragment.
 */
package rs.rts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rs.rts.presentation.ui.SearchActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.SearchViewModel
import rs.rts.testing.AppRun
import rs.rts.testing.Host
import rs.rts.testing.composeClick
import rs.rts.testing.composeNodes
import rs.rts.testing.composeTexts
import rs.rts.testing.composeType
import rs.rts.testing.layOut
import rs.rts.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var search: ActivityController<SearchActivity>

    @Before
    fun setUp() {
        Host.start()
        val run = AppRun()
        run.view(R.id.topAppBarSearch).performClick()
        // The activity is built from the intent MainActivity started, as the system would start
        // it.
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup()
    }

    /**
     * Both getters re-read the activity on each use, so they follow whatever the controller
     * currently holds.
     */
    private val root get() = search.get().window.decorView
    private val viewModel get() = ViewModelProvider(search.get().supportFragmentManager.fragments.single() as Fragment)[SearchViewModel::class.java]

    /**
     * Waits for a node with a SetText action, because typing before the field exists would find no
     * field.
     */
    private fun submit(key: String) {
        waitUntil { composeNodes(root).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        composeType(root, 0, key)
        // The key must show in the field before the keyboard action runs, so the search reads the
        // typed key.
        waitUntil { composeTexts(root).contains(key) }
        // Invoking the first OnImeAction node stands in for pressing the keyboard's search key.
        composeNodes(root).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /** J13: the hits are listed with their count and open the story on the base URL their link names. */
    @Test
    fun keyListsHitsThatOpenTheirStory() {
        submit("злато")
        // loading is checked right after submit, while the request is still pending.
        assertTrue(viewModel.loading)
        waitUntil {
            layOut(root, 1080, 1920)
            composeTexts(root).containsAll(listOf("Број резултата: 1", "Злато за ватерполисте", "Кратак опис: злато за ватерполисте."))
        }
        composeClick(root, "Злато за ватерполисте")
        val story = shadowOf(search.get()).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, story.component!!.className)
        // The first hit's link carries a different base URL from the second hit's, checked at the
        // next URL assertion, so the URL is taken per hit and not from one constant.
        assertEquals("https://oko.rts.rs", story.getStringExtra("baseUrl"))
        // The category extra comes from the hit itself.
        assertEquals("Олимпијске игре", story.getStringExtra("category"))

        submit("закон")
        waitUntil { layOut(root, 1080, 1920); composeTexts(root).containsAll(listOf("Број резултата: 1", "Скупштина усвојила нови закон о медијима")) }
        composeClick(root, "Скупштина усвојила нови закон о медијима")
        assertEquals("https://www.rts.rs", shadowOf(search.get()).nextStartedActivity.getStringExtra("baseUrl"))

        // After a full pause, stop, start and resume cycle, the list is expected to show a count
        // of zero.
        search.pause().stop().start().resume()
        waitUntil { layOut(root, 1080, 1920); composeTexts(root).contains("Број резултата: 0") }
    }

    /** A key with no hits shows an empty list. */
    @Test
    fun keyWithoutHitsShowsNothing() {
        submit("нема таквог")
        // Waiting for loading to end lets the empty result be checked without racing the request.
        waitUntil { !viewModel.loading }
        assertTrue(composeTexts(root).contains("Број резултата: 0"))
        assertEquals(0, viewModel.storiesList.size)
    }
}
