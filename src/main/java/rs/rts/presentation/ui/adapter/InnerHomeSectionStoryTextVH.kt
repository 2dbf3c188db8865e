/*
 * Binds one text-only story row. setupRow sets the title, its size from the textSize setting and a
 * regular typeface, shows or hides the separator with a matching top margin on the container, and
 * installs a click handler that starts StoryActivity with the story's id, category and baseUrl.
 * The adapter calls setupRow on every bind, so each call sets every property it touches again.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowInnerStoryTextBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.InnerHomeViewModel
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class InnerHomeSectionStoryTextVH(
    private val viewBinding: RowInnerStoryTextBinding,
    private val viewModel: InnerHomeViewModel,
    val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    val baseUrl: String
) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val title = viewBinding.storyTitle
    private val container = viewBinding.rowContainer
    private val storySeparator = viewBinding.storySeparator
    /**
     * One LayoutParams object is kept per holder and changed on each bind. It is assigned to
     * container again every time so the new margins take effect.
     */
    var params: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun setupRow(story: Story, showSeparator: Boolean) {
        title.text = story.title
        // Any name other than "Mala" or "Velika" gives 16, the same as "Srednja". For example,
        // "Velika" gives 18.
        val fontSize = when (textSize) {
            "Mala" -> 14f
            "Velika" -> 18f
            "Srednja" -> 16f
            else -> 16f
        }
        // DIP units are not multiplied by the system font scale, so only the app setting changes
        // this size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        title.setTypeface(
            context.interTypefaceRegular()
        )
        if (showSeparator) {
            storySeparator.visibility = View.VISIBLE
            // setMargins takes raw pixels, so this top margin is 16 px on every screen density.
            params.setMargins(0, 16, 0, 0)
            container.layoutParams = params

        } else {
            storySeparator.visibility = View.GONE
            // Recycled holders keep their old params, so this reset is needed or a reused row
            // would keep the 16 px margin.
            params.setMargins(0, 0, 0, 0)
            container.layoutParams = params
        }
        container.setSafeOnClickListener {
            // The same bundle goes into the intent as extras and is also passed as the second
            // argument of startActivity.
            val bundle = bundleOf(
                "storyId" to story.id,
                "category" to story.category,
                "baseUrl" to baseUrl
            )
            val intent: Intent = Intent(context, StoryActivity::class.java)
            intent.putExtras(
                bundle
            )
            context.startActivity(
                intent,
                bundle
            )
        }
    }

}
