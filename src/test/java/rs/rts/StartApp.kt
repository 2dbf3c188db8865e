/*
 * Runs the app once on a fixed phone-sized device. It records the loaded home page as an image,
 * then prints its tabs, sections and story titles. The analytics endpoint is set before anything
 * touches the application, because the application is created lazily on first access.
 */
package rs.rts

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.cyrivex.sdk.CyriVex
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import rs.rts.presentation.ui.MainActivity
import rs.rts.testing.Host
import rs.rts.testing.NewsApiStandIn
import rs.rts.testing.findAll
import rs.rts.testing.layOut
import rs.rts.testing.texts
import rs.rts.testing.waitUntil
import java.io.File

/**
 * The start command (README): the host's part of starting the app. Robolectric starts
 * RTSApplication from the manifest with the analytics setting pointing at the news API stand-in,
 * then MainActivity is launched as the launcher would; once the home page has loaded, the screen
 * is saved as target/start/home.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        // Before the application starts: where the analytics SDK sends its hit.
        System.setProperty(CyriVex.TRACKING_URL_PROPERTY, NewsApiStandIn.baseUrl + "/track")
        Host.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() runs create, start and resume with a launcher intent, as a tap on the app icon
        // would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val root = activity.window.decorView
        // The wait allows a longer limit for the first full load. It ends only when the home list
        // has items and the splash view is gone.
        waitUntil(30000) {
            (activity.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter?.itemCount ?: 0) > 0 &&
                activity.findViewById<android.view.View>(R.id.fake_splash)!!.visibility == android.view.View.GONE
        }
        // The qualifiers give 411 by 891 dp at xhdpi, a density of 2. That is 822 by 1782 pixels.
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels
        layOut(root, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes this draw produce real pixels in the bitmap.
        root.draw(Canvas(bitmap))
        // mkdirs creates the output folder on a clean checkout.
        val png = File("target/start/home.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screenshot: ${png.absolutePath}")
        println("Bottom tabs: " + texts(activity.findViewById<RecyclerView>(R.id.bottomTabLayoutRecycler)!!).joinToString(" | "))
        val home = activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // Each section container is printed with its heading, then the titles of its big and short
        // story rows.
        for (section in findAll(home, R.id.sectionLayoutContainer)) {
            println("Section: " + findAll(section, R.id.textView2).flatMap { texts(it) }.joinToString())
            for (id in listOf(R.id.storyTitle, R.id.short_story_title)) {
                findAll(section, id).flatMap { texts(it) }.forEach { println("  story: $it") }
            }
        }
        // The analytics hit is sent separately from the page load, so the test waits until
        // NewsApiStandIn reports one with a domain_id.
        waitUntil { NewsApiStandIn.get("/track/hits").contains("domain_id") }
        println("Analytics hits received by the stand-in: " + NewsApiStandIn.get("/track/hits"))
    }
}
