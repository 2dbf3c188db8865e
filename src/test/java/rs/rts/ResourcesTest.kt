/*
 * Checks that every layout and one animation resource inflate under Robolectric. Each generated
 * view binding class is found by its source file name and made to inflate its layout. The fade
 * animation is loaded by id, and its entry name is compared.
 */
package rs.rts

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * AppCompat widgets in the layouts need an AppCompat theme on the inflating context, so the
     * application context is wrapped in the app's theme before any inflation.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_RTS_AppCompat
    )

    /** A wrong view class or a missing id in a layout makes its binding's bind() throw. */
    @Test
    fun everyBindingBindsItsLayout() {
        // A source file name minus .java is the binding's simple class name. The expected count of
        // 30 must change whenever a layout that gets a binding is added or removed.
        val bindings = File("src/main/java/rs/rts/databinding").list()!!.map { it.removeSuffix(".java") }.sorted()
        assertEquals(30, bindings.size)
        for (name in bindings) {
            // Each binding has a static inflate(LayoutInflater), so the call is invoked with a
            // null receiver.
            val binding = Class.forName("rs.rts.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(context))
            assertNotNull(name, binding.javaClass.getMethod("getRoot").invoke(binding) as View)
        }
    }

    @Test
    fun liveDotAnimationLoads() {
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.fade_in_out))
        assertEquals("fade_in_out", context.resources.getResourceEntryName(R.anim.fade_in_out))
    }
}
