/*
 * Tests the story screen, its JavaScript bridge and the comment screens. Stories are opened from
 * an intent, and the page's WebView is awaited. The bridge object registered on the newest WebView
 * is then called directly, as page scripts would call it. Each click's started intent is checked
 * and built into the next activity, from story to comments to the new comment form. Results are
 * compared with NewsApiStandIn's answers.
 */
package rs.rts

import android.content.Intent
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rs.rts.presentation.ui.CommentsActivity
import rs.rts.presentation.ui.NewCommentActivity
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.ui.fragments.StoryFragment
import rs.rts.presentation.viewModel.StoryViewModel
import rs.rts.testing.AppRun
import rs.rts.testing.Host
import rs.rts.testing.allViews
import rs.rts.testing.NewsApiStandIn
import rs.rts.testing.composeClick
import rs.rts.testing.composeTexts
import rs.rts.testing.composeType
import rs.rts.testing.findAll
import rs.rts.testing.layOut
import rs.rts.testing.waitUntil
import rs.rts.util.api.WebViewJavaScriptInterface

@RunWith(RobolectricTestRunner::class)
class StoryCommentsTest {

    @Before
    fun setUp() {
        Host.start()
    }

    private fun webViews(activity: StoryActivity): List<WebView> =
        allViews(activity.window.decorView).filterIsInstance<WebView>()


    /**
     * A story counts as open once any of its WebViews has been given a URL to load.
     */
    private fun openStory(intent: Intent): StoryActivity {
        val activity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        waitUntil { webViews(activity).any { shadowOf(it).lastLoadedUrl != null } }
        return activity
    }

    /**
     * single() requires exactly one StoryFragment, so this is used only before an in-story link
     * adds a second one.
     */
    private fun storyViewModel(activity: StoryActivity) = ViewModelProvider(
        activity.supportFragmentManager.fragments.filterIsInstance<StoryFragment>().single())[StoryViewModel::class.java]

    /**
     * The last WebView belongs to the newest story page; its interface is registered under the
     * name android.
     */
    private fun bridge(activity: StoryActivity) =
        shadowOf(webViews(activity).last()).getJavascriptInterface("android") as WebViewJavaScriptInterface

    /** Opens story [storyId] and taps its comment link; returns the intent that starts, checked to open [screen]. */
    private fun commentTap(storyId: Long, screen: Class<*>): Intent {
        val story = openStory(Intent().putExtras(bundleOf("storyId" to storyId)))
        waitUntil { storyViewModel(story).numberOfComments.value != null }
        bridge(story).webCommentClick()
        val started = shadowOf(story).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        return started
    }

    /** J6: a home row opens the story; its mobile page is loaded on its base URL (with the anchor for a short story). */
    @Test
    fun storyRowOpensTheStoryPage() {
        val run = AppRun()
        val home = run.activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // A big image row opens the first story; the intent MainActivity starts is built into
        // StoryActivity.
        findAll(home, R.id.bigImageContainer).first().performClick()
        val story = openStory(shadowOf(run.activity).nextStartedActivity)
        // The page URL is built from the story id 1001 and its base URL, ending in mobile.html.
        assertEquals("https://www.rts.rs/sr/story/1001/mobile.html", shadowOf(webViews(story).last()).lastLoadedUrl)
        assertEquals("Вести", storyViewModel(story).section.value)
        findAll(home, R.id.short_story_item_container).first().performClick()
        val short = openStory(shadowOf(run.activity).nextStartedActivity)
        // The short story row opens the same story page with the short-story anchor appended.
        assertEquals("https://www.rts.rs/sr/story/1001/mobile.html#shortStory-1", shadowOf(webViews(short).last()).lastLoadedUrl)
    }

    /** J7 and J17: share opens the chooser; a story link opens on top, a non-numeric one is only logged. */
    @Test
    fun shareAndInStoryLinks() {
        val story = openStory(Intent().putExtras(bundleOf("storyId" to 1002L, "category" to "Вести")))
        bridge(story).webShareClick("https://www.rts.rs/sr/story/1002.html")
        val chooser = shadowOf(story).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and the shared link travels as its EXTRA_TEXT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.rts.rs/sr/story/1002.html", send.getStringExtra(Intent.EXTRA_TEXT))
        // A link that is not a story number only gets logged, so one StoryFragment remains.
        bridge(story).webLinkClick("abc")
        waitUntil { true }
        assertEquals(1, story.supportFragmentManager.fragments.filterIsInstance<StoryFragment>().size)
        // A numeric link stacks a second StoryFragment for story 1003, which loads its page on
        // another base URL.
        bridge(story).webLinkClick("1003")
        waitUntil { story.supportFragmentManager.fragments.filterIsInstance<StoryFragment>().size == 2 }
        waitUntil { webViews(story).any { shadowOf(it).lastLoadedUrl == "https://www.newsportal.example/sr/story/1003/mobile.html" } }
    }

    /** J8 and J9: comments of a story are listed decoded; a reply is sent and listed afterwards. */
    @Test
    fun commentsAreListedAndAReplyIsSent() {
        val toComments = commentTap(1001L, CommentsActivity::class.java)
        val comments = Robolectric.buildActivity(CommentsActivity::class.java, toComments).setup().get()
        // On timeout, the current texts are handed over for the failure message.
        waitUntil(onTimeout = { composeTexts(comments.window.decorView).toString() }) {
            layOut(comments.window.decorView, 1080, 1920)
            composeTexts(comments.window.decorView).contains("Одличан текст")
        }
        val texts = composeTexts(comments.window.decorView)
        // The expected total is read from the same comments answer the screen used, and it is
        // compared as text.
        val count = JSONObject(NewsApiStandIn.get("/jsonapi/JsonGetComments?storyId=1001")).getInt("totalNumberOfComments")
        assertTrue(texts.containsAll(listOf("Коначно добре вести, хвала!", "Слажем се", "И ја мислим исто.", count.toString())))

        composeClick(comments.window.decorView, "Одговори")
        val toNew = shadowOf(comments).nextStartedActivity
        assertEquals(NewCommentActivity::class.java.name, toNew.component!!.className)
        // The first reply button answers comment 501, passed as replyId.
        assertEquals(501L, toNew.getLongExtra("replyId", 0))
        val newComment = Robolectric.buildActivity(NewCommentActivity::class.java, toNew).setup().get()
        waitUntil { composeTexts(newComment.window.decorView).contains("Пошаљи") }
        // The three text fields are filled by their order in the Compose tree.
        composeType(newComment.window.decorView, 0, "Тест")
        composeType(newComment.window.decorView, 1, "Одговор")
        composeType(newComment.window.decorView, 2, "Слажем се са тобом")
        composeClick(newComment.window.decorView, "Пошаљи")
        // The form closes itself only after a successful send.
        waitUntil { newComment.isFinishing }
        assertEquals("Коментар је послат.", ShadowToast.getTextOfLatestToast())
        // NewsApiStandIn's comment list now includes the nickname just typed.
        assertTrue(NewsApiStandIn.get("/jsonapi/JsonGetComments?storyId=1001").contains("\"nickname\": \"Тест\""))
    }

    /** J9: a story without comments opens the form; a failed send shows the error toast and stays. */
    @Test
    fun failedSendShowsTheErrorToast() {
        val toNew = commentTap(1002L, NewCommentActivity::class.java)
        val newComment = Robolectric.buildActivity(NewCommentActivity::class.java,
            toNew.putExtra("topicId", 999999L)).setup().get()
        waitUntil { composeTexts(newComment.window.decorView).contains("Пошаљи") }
        composeClick(newComment.window.decorView, "Пошаљи")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Слање коментара није успело.", ShadowToast.getTextOfLatestToast())
        // On failure, the form stays open.
        assertTrue(!newComment.isFinishing)
    }
}
