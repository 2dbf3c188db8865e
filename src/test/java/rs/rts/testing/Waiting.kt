/*
 * These Robolectric test helpers work in two groups: waitUntil pumps Compose snapshot
 * notifications and the main looper until app work from other threads shows, and layOut forces an
 * exact-size measure and layout. The tree walkers then collect visible text or views depth-first.
 */
package rs.rts.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock moving with real time, until [done] holds (the app's requests
 * run on other threads).
 */
fun waitUntil(timeoutMs: Long = 15000, onTimeout: () -> String = { "" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // what Compose's snapshot manager does on the main thread after state changes
        Snapshot.sendApplyNotifications()
        // Each pass moves the looper clock 20 ms and then sleeps 20 ms of real time, so delays
        // keep pace with background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        // This runs after done(), so a condition met at the deadline still passes; the timeout
        // message ends with onTimeout's text.
        check(System.currentTimeMillis() < end) { "timed out " + onTimeout() }
        Thread.sleep(20)
    }
}

/** Lays the view out at the given size, as the window would. */
fun layOut(view: View, width: Int, height: Int) {
    view.requestLayout()
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}

/** The texts of the visible TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    // A TextView with empty text yields no entry.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [view] and every view under it. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** The views under [view] whose id is [id]. */
fun findAll(view: View, id: Int): List<View> = allViews(view).filter { it.id == id }
