package rs.rts

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.rts.api.getKtorHttpClient
import rs.rts.api.ktorHttpClient
import rs.rts.data.model.requestsAndResponses.NewCommentRequest
import rs.rts.data.repository.CommentsRepositoryImpl
import rs.rts.data.repository.HomeRepositoryImpl
import rs.rts.data.repository.InnerHomeRepositoryImpl
import rs.rts.data.repository.NewCommentRepositoryImpl
import rs.rts.data.repository.ProgramSchemeRepositoryImpl
import rs.rts.data.repository.RadioRepositoryImpl
import rs.rts.data.repository.SearchRepositoryImpl
import rs.rts.data.repository.SectionRepositoryImpl
import rs.rts.data.repository.SettingsRepositoryImpl
import rs.rts.data.repository.StoryRepositoryImpl
import rs.rts.data.repository.SubsectionRepositoryImpl
import rs.rts.testing.NewsApiStandIn
import rs.rts.util.api.AppNetworkStatus
import java.time.LocalDate

/** Each repository the app calls, through the shared client, against the news API stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsApiRepositoriesTest {

    /**
     * Set in setUp, where the Robolectric application context is available.
     */
    private lateinit var network: AppNetworkStatus

    @Before
    fun setUp() {
        // Called first in setUp, before any repository sends a request.
        NewsApiStandIn.use()
        network = AppNetworkStatus(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun navigationAndHomePage() = runBlocking {
        val repository = HomeRepositoryImpl(ktorHttpClient, network)
        val navigation = repository.getTopNavigation("ci")
        // The six section types in navigation order; the link section is second.
        assertEquals(listOf("section", "link", "inner", "kultura", "eu", "oi"), navigation.sections.map { it.type })
        assertEquals(listOf(111L, 112L), navigation.sections[0].subsections.map { it.id })
        val home = repository.getHomePage("ci")
        assertEquals(200, home.statusCode)
        assertEquals(listOf("Вести", "Спорт", "ЕП", "ОИ"), home.sections.map { it.title })
        // The first home section's stories carry row types 1, 2 and 0 in this order.
        assertEquals(listOf(1L, 2L, 0L), home.sections[0].stories.map { it.rowType })
        // The settings repository returns the same sections as the top navigation.
        assertEquals(navigation.sections, SettingsRepositoryImpl(ktorHttpClient, network).getTopNavigationSettings("ci").sections)
    }

    @Test
    fun innerPagesCarryMatchesOrMedals() = runBlocking {
        val repository = InnerHomeRepositoryImpl(getKtorHttpClient(), network)
        // match1 joins teams and score in one string; the UI test shows them split as "Србија -
        // Данска" and "2:1".
        assertEquals("Србија - Данска(2:1)", repository.getInnerHomePage(14, "ci").matches?.match1)
        assertEquals("3", repository.getInnerHomePage(15, "ci").medals?.zlato)
    }

    @Test
    fun sectionStoriesArePagedByPageSizeAndPosition() = runBlocking {
        val sections = SectionRepositoryImpl(ktorHttpClient, network)
        // Only the third argument changes between the two calls, 0 then 1. The results are 14
        // stories and then the remaining 6, with no id in both.
        val first = sections.getSectionStories(13, 14, 0, "ci", "https://www.rts.rs")
        val second = sections.getSectionStories(13, 14, 1, "ci", "https://www.rts.rs")
        assertEquals(14, first.latest.size)
        assertEquals(6, second.latest.size)
        assertTrue(first.latest.map { it.id }.intersect(second.latest.map { it.id }.toSet()).isEmpty())
        val sub = SubsectionRepositoryImpl(ktorHttpClient, network).getSubsectionStories(111, 14, 0, "ci", "https://www.rts.rs")
        assertEquals(listOf("Почели разговори о новој влади", "Министри се састали са делегацијом", "Избори заказани за пролеће"),
            sub.latest.map { it.title })
    }

    @Test
    fun storySearchAndSchedules() = runBlocking {
        // getStory takes the full request URL and not a story id.
        val story = StoryRepositoryImpl(ktorHttpClient, network)
            .getStory("https://www.rts.rs/jsonapi/JsonStoryLoad?storyId=1001&lang=ci")
        assertEquals("/sr/story/1001/mobile.html", story.viewMobileLink)
        assertEquals("Вести", story.section)
        val hits = SearchRepositoryImpl(ktorHttpClient, network).getSearchResults("злато", "ci").stories
        assertEquals(listOf("Злато за ватерполисте"), hits.map { it.title })
        // Today's date, so the first schedule entry must echo the date asked for.
        val date = LocalDate.now().toString()
        val tv = ProgramSchemeRepositoryImpl(getKtorHttpClient(), network).getProgramScheme(date, "ci")
        assertEquals(listOf("РТС 1", "РТС 2", "РТС 3"), tv.channels?.map { it.channel })
        assertEquals(date, tv.channels!![0].schedule!![0].date)
        val radio = RadioRepositoryImpl(getKtorHttpClient(), network).getRadioScheme(date, "ci")
        assertEquals("Радио Београд 1", radio.channels?.first()?.channel)
    }

    @Test
    fun postedCommentIsListedAfterwards() = runBlocking {
        val comments = CommentsRepositoryImpl(ktorHttpClient, network)
        val before = comments.getComments(1001)
        val sent = NewCommentRepositoryImpl(getKtorHttpClient(), network)
            .sendComment(NewCommentRequest("Test", "Наслов", "Тело коментара", 1001, 0))
        assertEquals(200, sent.statusCode)
        val after = comments.getComments(1001)
        // The new comment is appended at the end of the top-level list, and the first comment's
        // replies are unchanged.
        assertEquals(before.result.size + 1, after.result.size)
        assertEquals("Test", after.result.last().nickname)
        assertEquals(before.result.first().responses.size, after.result.first().responses.size)
    }

    @Test
    fun httpErrorEndsAsItsStatusCode() = runBlocking {
        // An HTTP 404 comes back as the response's statusCode and is not thrown.
        assertEquals(404, InnerHomeRepositoryImpl(ktorHttpClient, network).getInnerHomePage(99, "ci").statusCode)
        assertEquals(404, CommentsRepositoryImpl(ktorHttpClient, network).getComments(5).statusCode)
    }
}
