package rs.rts

import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.cyrivex.sdk.CyriVex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import rs.rts.testing.NewsApiStandIn
import rs.rts.testing.waitUntil
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

    @After
    fun tearDown() {
        System.clearProperty(CyriVex.TRACKING_URL_PROPERTY)
    }

    /** RTSApplication.onCreate sends one hit through ApiTrackingRequest; a blank value is left out. */
    @Test
    fun applicationStartSendsOneTrackingHit() {
        // The ampersand and spaces check URL encoding: "Ana & Co" must arrive as Ana+%26+Co.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Ana & Co")
        val trackPath = "/track/" + System.nanoTime()
        System.setProperty(CyriVex.TRACKING_URL_PROPERTY, NewsApiStandIn.baseUrl + trackPath)
        // With lazy application loading on, the application is created at this first request,
        // after the property above is set.
        ApplicationProvider.getApplicationContext<RTSApplication>()
        waitUntil { NewsApiStandIn.get("/track/hits").contains(trackPath) }
        val all = JSONObject(NewsApiStandIn.get("/track/hits")).getJSONArray("hits")
        val hits = (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("path") == trackPath }
        assertEquals(1, hits.size)
        // Splits on the first "=" only and keeps the values in their encoded form, which is why
        // the manufacturer is compared encoded.
        val params = hits[0].getString("query").split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("domain_id", params["domain_id"])
        assertEquals(Build.VERSION.SDK_INT.toString(), params["os_ver"])
        assertEquals("Ana+%26+Co", params["manuf"])
        // Compares the exact key set, so an extra or missing parameter fails.
        assertEquals(setOf("domain_id", "app_id", "app_ver", "os_ver", "manuf"), params.keys)
    }
}
