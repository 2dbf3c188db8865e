/*
 * Prepares each test's process state before any activity runs. start clears the database
 * singleton, sets the frame delay and rebuilds Compose's main dispatcher on the current looper. It
 * then creates the manifest's content providers and points the app at NewsApiStandIn. Tests call
 * start first in setup, because activities built before it would use the earlier test's state.
 */
package rs.rts.testing

import android.content.ContentProvider
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import rs.rts.data.db.AppDatabase

/**
 * The host's part that Robolectric leaves out: the system creates the content providers of the
 * (merged) manifest when the process starts (Picasso, Firebase, androidx.startup), and the
 * display draws at a steady frame rate.
 */
object Host {
    /**
     * Robolectric gives each test a new main looper, while Compose keeps the dispatcher of the
     * first one in statics: give it one on the current looper, as a new process would.
     */
    private fun resetCompose() {
        // The dispatcher's constructor is not public, so it is opened by reflection.
        val constructor = AndroidUiDispatcher::class.java.getDeclaredConstructor(Choreographer::class.java, Handler::class.java)
        constructor.isAccessible = true
        val dispatcher = constructor.newInstance(Choreographer.getInstance(), Handler(Looper.getMainLooper()))
        // The static lazy delegate is final, so it is overwritten through Unsafe at its static
        // offset.
        val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = unsafeField.get(null) as sun.misc.Unsafe
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
        // lazyOf gives an already-initialized value: the new dispatcher combined with its frame
        // clock.
        unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), lazyOf(dispatcher + dispatcher.frameClock))
        // Clearing started lets the snapshot manager register again on the new looper.
        ReflectionHelpers.getStaticField<AtomicBoolean>(Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager"), "started").set(false)
    }

    fun startProviders() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // GET_PROVIDERS fills the package's provider list; orEmpty covers a package with none.
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            // Each provider is created and attached under its manifest authority, in manifest
            // order.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    /**
     * What a run of the app needs, as in a new process: no database instance left from an
     * earlier run, the providers, and the news API stand-in as its server.
     */
    fun start() {
        // A null instance makes the next database access build a new database for this test.
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        // a display that draws a frame every 16 ms, so that endless animations (spinners) let
        // the main looper's clock move on
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        // Compose is reset before providers start and the app code runs, so they use the new
        // dispatcher.
        resetCompose()
        startProviders()
        NewsApiStandIn.use()
    }
}
