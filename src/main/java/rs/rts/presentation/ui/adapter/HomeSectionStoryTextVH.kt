/*
 * Binds one text-only story row: the title gets a size picked from the textSize setting, the
 * separator and the container's top margin follow the caller's showSeparator flag, and a tap opens
 * StoryActivity. setupRow must run on every bind, since it resets the separator, margins and click
 * target a recycled holder would keep from its previous story.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowStoryTextBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class HomeSectionStoryTextVH(
    private val viewBinding: RowStoryTextBinding,
    private val viewModel: HomeViewModel,
    val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    private val baseUrl: String
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val title: AppCompatTextView = viewBinding.storyTitle
    private val container: ConstraintLayout = viewBinding.rowContainer
    private val storySeparator: View = viewBinding.storySeparator


    /**
     * One LayoutParams per holder, changed and reassigned on every bind; both branches below set
     * all four margins, so nothing from an earlier story survives.
     */
    var params: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

    fun setupRow(story: Story, showSeparator: Boolean) {
        title.text = story.title
        // Maps the setting to dp: "Velika" 18, "Srednja" 16, "Mala" 14; any other string, such as
        // an unexpected "X", falls back to 16.
        val fontSize = when (this.textSize) {
            "Velika" -> 18f
            "Srednja" -> 16f
            "Mala" -> 14f
            else -> 16f
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        title.typeface = context.interTypefaceRegular()

        // The separator and a 16-pixel top margin go together; HomeStoriesAdapter sets
        // showSeparator when the next story is a plain text row.
        if(showSeparator){
            storySeparator.visibility = View.VISIBLE
            params.setMargins(0,16,0,0)
            container.layoutParams = params
        }else{
            storySeparator.visibility = View.GONE
            params.setMargins(0,0,0,0)
            container.layoutParams = params
        }

        // Set again on each bind so a tap always opens the story now shown, passing storyId,
        // category and the adapter's baseUrl as extras.
        container.setSafeOnClickListener {
            val selectedStory = bundleOf(
                "storyId" to story.id,
                "category" to story.category,
                "baseUrl" to baseUrl
            )
            Intent(context, StoryActivity::class.java).apply {
                putExtras(selectedStory)
                context.startActivity(this, selectedStory)
            }
        }
    }
}
