/*
 * Two click throttles, one a View.OnClickListener and one a lambda wrapper. Each keeps its own
 * last-click time from SystemClock.elapsedRealtime, so the device clock setting has no effect. The
 * first click always passes because the time starts at 0.
 */
package rs.rts.util

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one is at least [interval] ms old.
 */
class SafeClickListener(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // With interval 1000, a click at 5000 then one at 5600 drops the second (600 < 1000). A
        // dropped click does not move lastClickTime, so the window counts from the last click that
        // passed.
        if (lastClickTime != 0L && SystemClock.elapsedRealtime() - lastClickTime < interval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}

/**
 * The same rule for a Compose click handler.
 */
fun singleClick(interval: Int = 1000, onClick: () -> Unit): () -> Unit {
    // Captured by the returned lambda, so every singleClick call gets its own timer, and a new
    // call starts fresh.
    var lastClickTime = 0L
    return {
        if (lastClickTime == 0L || SystemClock.elapsedRealtime() - lastClickTime >= interval) {
            lastClickTime = SystemClock.elapsedRealtime()
            onClick()
        }
    }
}
