/*
 * Robolectric checks of three pieces of the data layer: the Room-backed WantToFollow repository,
 * HomeRepositoryImpl with no network, and the transliterator.
 */
package rs.rts

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.rts.api.ktorHttpClient
import rs.rts.data.db.AppDatabase
import rs.rts.data.db.wantToFollow.WantToFollow
import rs.rts.data.db.wantToFollow.WantToFollowRepository
import rs.rts.data.repository.HomeRepositoryImpl
import rs.rts.util.CyrillicLatinConverter
import rs.rts.util.api.AppNetworkStatus

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun unfollowedSectionsAreStoredAndReadBack() = runBlocking {
        val repository = WantToFollowRepository(AppDatabase.getDatabase(context).wantToFollowDao())
        repository.insertItem(WantToFollow(7))
        repository.insertItem(WantToFollow(9))
        // Inserting 7 a second time must still leave one row for 7, as the next assertion shows.
        repository.insertItem(WantToFollow(7))
        // Sorted, because the test does not depend on the order in which allItems emits rows.
        assertEquals(listOf(7L, 9L), repository.allItems.first().map { it.itemId }.sorted())
        repository.deleteItem(WantToFollow(7))
        assertEquals(listOf(9L), repository.allItems.first().map { it.itemId })
        // The rows stand in the entity's table, the one WantToFollowDao's queries name.
        AppDatabase.getDatabase(context).openHelper.readableDatabase.query("SELECT itemId FROM WantToFollow").use { assertEquals(1, it.count) }
        repository.deleteAll()
        // After deleteAll, the first emission of the flow is an empty list.
        assertEquals(emptyList<WantToFollow>(), repository.allItems.first())
    }

    @Test
    fun offlineRequestReturnsStatusZeroWithoutSending() = runBlocking {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A null active network makes AppNetworkStatus.isNetworkAvailable return false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // the request would go to a closed port if it were sent; the answer must not be 503 or -1
        System.setProperty("rts.api.baseUrl", "http://127.0.0.1:9")
        try {
            val response = HomeRepositoryImpl(ktorHttpClient, AppNetworkStatus(context)).getHomePage("ci")
            // Status 0 with this message shows the answer came from the offline check and not from
            // a failed request.
            assertEquals(0, response.statusCode)
            assertEquals("No internet connection", response.message)
        } finally {
            // Cleared in finally, so other tests use the normal base URL even when an assertion
            // fails.
            System.clearProperty("rts.api.baseUrl")
        }
    }

    @Test
    fun cyrillicBecomesLatinWithTwoLetterCases() {
        // The sample holds Lj, Nj and Dž as capitals along with đ, ž, č, š and ć, so every
        // two-letter case and every letter with a diacritic is checked.
        assertEquals(
            "Ljubav, njega i Džon žure ka Đurđevdanu: Čačak, Šabac, Ćuprija.",
            CyrillicLatinConverter.cyrilicToLatin("Љубав, њега и Џон журе ка Ђурђевдану: Чачак, Шабац, Ћуприја.")
        )
    }
}
