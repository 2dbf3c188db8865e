package rs.rts.testing

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import rs.rts.data.db.AppDatabase

/**
 * The host's part that Robolectric leaves out: the system creates the content providers of the
 * (merged) manifest when the process starts (Picasso, Firebase, androidx.startup).
 */
object Host {
    fun startProviders() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    /**
     * What a run of the app needs, as in a new process: no database instance left from an
     * earlier run, the providers, and the news API stand-in as its server.
     */
    fun start() {
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        startProviders()
        NewsApiStandIn.use()
    }
}
