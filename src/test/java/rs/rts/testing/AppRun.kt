/*
 * Holds one running MainActivity for a test and helpers to reach its views. Construction blocks
 * until the home list has items and the first round of started intents is drained. After that,
 * nextStartedActivity returns only intents caused by the test's own taps.
 */
package rs.rts.testing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rs.rts.R
import rs.rts.presentation.ui.MainActivity

/** MainActivity launched against the stand-in, with its home page loaded and laid out. */
class AppRun {
    /**
     * setup() takes the activity through create, start and resume, and the controller is kept for
     * later lifecycle steps.
     */
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    init {
        waitUntil { (activity.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        layOut()
        // the first run's notification permission request
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /**
     * Every layout pass uses a 1080 by 1920 pixel screen.
     */
    fun layOut() = layOut(activity.window.decorView, 1080, 1920)

    val tabs: RecyclerView get() = activity.findViewById(R.id.bottomTabLayoutRecycler)!!
    val pager: ViewPager2 get() = activity.findViewById(R.id.viewPager)!!

    fun clickTab(position: Int) {
        layOut()
        // Laying out first gives the tab row a view holder; an unlaid position returns null, and
        // !! then fails.
        tabs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { true }
    }

    /** The fragment of the pager page at [position], once its content has loaded. */
    fun page(position: Int): Fragment {
        // ViewPager2's fragment adapter tags page fragments f plus the item id, which is the
        // position by default.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!
    }

    fun view(id: Int): View = activity.findViewById(id)!!
}
