/*
 * Application class for which Hilt generates the base; onCreate starts an SDK and then Firebase,
 * while the database repository is built lazily.
 */
package rs.rts

import android.app.Application
import com.cyrivex.sdk.CyriVex
import com.cyrivex.sdk.CyriVexConfig
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import rs.rts.data.db.AppDatabase
import rs.rts.data.db.wantToFollow.WantToFollowRepository

@HiltAndroidApp(Application::class)
class RTSApplication : Hilt_RTSApplication() {

    /**
     * Lazy, so the database is opened only when dbRepository is first read.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    val dbRepository by lazy { WantToFollowRepository(database.wantToFollowDao()) }

    override fun onCreate() {
        super.onCreate()
        val config = CyriVexConfig.Builder(this, "domain_id").build()
        CyriVex.init(config)
        FirebaseApp.initializeApp(this)
    }

}
