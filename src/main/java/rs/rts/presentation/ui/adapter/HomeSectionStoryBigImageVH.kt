/*
 * Binds one Story to a large-image home row: title, optional time and thumbnail, a card tap that
 * opens StoryActivity, and one inflated sub-row for each short story under the card. The textSize
 * chosen at construction picks font sizes from three fixed tables, and any unrecognized value
 * falls back to the middle size. setupRow runs on every bind of a recycled holder, so each branch
 * resets visibility, margins and child views instead of relying on what an earlier story left
 * behind.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowShortStoryBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.extensions.pxFromDp
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

/**
 * BigImageVH
 */
class HomeSectionStoryBigImageVH(
    private val viewBinding: RowBigImageBinding,
    private val viewModel: HomeViewModel,
    internal val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    internal val baseUrl: String,
) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Views are taken from the binding once, at construction, and reused on every bind.
     */
    private val image = viewBinding.storyImage
    private val topText = viewBinding.topText
    private val storyTime = viewBinding.storyTime
    private val title = viewBinding.storyTitle
    private val container = viewBinding.bigImageContainer
    private val shortStoriesContainer = viewBinding.containerForShortStories

    fun setupRow(story: Story) {
        title.text = story.title
        // For example, "Velika" gives 22 and "Mala" gives 18; any other string, including
        // "Srednja", gives 20.
        val titleTextSize: Float = when (textSize) {
            "Mala" -> 18f
            "Velika" -> 22f
            else -> 20f // Srednja
        }

        // The three tables move together: "Mala" yields 18/14/11 for title, short stories and
        // time, and "Velika" yields 22/18/15.
        val shortStoryTextSize: Float = when (textSize) {
            "Mala" -> 14f
            "Srednja" -> 16f
            "Velika" -> 18f
            else -> 16f // Srednja
        }

        val timeTextSize: Float = when (textSize) {
            "Mala" -> 11f
            "Srednja" -> 13f
            "Velika" -> 15f
            else -> 13f // Srednja
        }

        // The title uses dip, so it ignores the system font scale, while the story time below uses
        // sp and follows it.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
        title.typeface = context.interTypefaceBold()
        val time = story.time
        // A null or empty time hides the view.
        if (time != null) {
            if (time.isNotEmpty()) {
                val timeTextView = storyTime
                // VISIBLE is set again because a recycled holder may have hidden the view for an
                // earlier story.
                timeTextView.visibility = View.VISIBLE
                timeTextView.text = time
                timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeTextSize)
                timeTextView.typeface = context.interTypefaceBold()
            } else {
                storyTime.visibility = View.GONE
            }
        } else {
            storyTime.visibility = View.GONE
        }
        val imageUrl = story.thumb
        if (!imageUrl.isNullOrEmpty()) {
            // The thumb is percent-decoded with decodeURLPart before loading, and the placeholder
            // shows both while loading and after a failed load.
            Picasso
                .get()
                .load(imageUrl.decodeURLPart())
                .placeholder(R.drawable.rts_default_placeholder_2)
                .error(R.drawable.rts_default_placeholder_2)
                .into(image)
        } else {
            // With a null or empty thumb the placeholder is set directly and no request is made.
            image.setImageResource(R.drawable.rts_default_placeholder_2)
        }
        container.setSafeOnClickListener {
            // The extras carry storyId, category and baseUrl to StoryActivity, and the same bundle
            // is also passed to startActivity as its options argument.
            val bundle: Bundle = bundleOf("storyId" to story.id, "category" to story.category, "baseUrl" to baseUrl)
            val intent = Intent(context, StoryActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent, bundle)
        }
        // A null list counts as empty, so a recycled row drops the last story's short stories.
        story.shortStories.orEmpty().let { shortStories ->
            if (shortStories.isNotEmpty()) {
                val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                // Zero margins clear the 8dp bottom margin that an earlier bind with an empty list
                // may have set, so the card sits against the short-story list.
                layoutParams.setMargins(0, 0, 0, 0)
                container.layoutParams = layoutParams
                shortStoriesContainer.visibility = View.VISIBLE
                // Clearing first is needed because the holder is reused; without it, each bind
                // would append another set of sub-rows.
                shortStoriesContainer.removeAllViews()
                for (shortStory in shortStories) {
                    // The root is passed only so the row gets layout params, with attachToRoot
                    // false; the row is added to the short-stories container at the end of the
                    // loop.
                    val binding = RowShortStoryBinding.inflate(LayoutInflater.from(context), viewBinding.root, false)
                    val openShortStoryClickableConstraintLayout = binding.shortStoryItemContainer
                    // A sub-row's time follows the same null-or-empty rule as the card's time.
                    if (!shortStory.time.isNullOrEmpty()) {
                        binding.shortStoryTime.text = shortStory.time
                        binding.shortStoryTime.visibility = View.VISIBLE
                    } else {
                        binding.shortStoryTime.visibility = View.GONE
                    }
                    // Time and title of a sub-row share shortStoryTextSize, for example 14 for
                    // "Mala", but the time uses the regular typeface.
                    binding.shortStoryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shortStoryTextSize)
                    binding.shortStoryTime.typeface = context.interTypefaceRegular()
                    // A null title becomes empty text, so a recycled view never shows stale text.
                    binding.shortStoryTitle.text = shortStory.title ?: ""
                    binding.shortStoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shortStoryTextSize)
                    binding.shortStoryTitle.typeface = context.interTypefaceBold()
                    openShortStoryClickableConstraintLayout.setSafeOnClickListener {
                        // The tap opens the parent story's id and category plus this short story's
                        // anchor, with cameFromHomeShorties set to false.
                        val bundle: Bundle = bundleOf(
                            "storyId" to story.id,
                            "category" to story.category,
                            "anchor" to shortStory.anchor,
                            "baseUrl" to baseUrl,
                            "cameFromHomeShorties" to false,
                        )
                        val intent = Intent(context, StoryActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent, bundle)
                    }
                    shortStoriesContainer.addView(binding.root)
                }
            } else {
                // With an empty list, the card instead gets a bottom margin of 8.pxFromDp.
                shortStoriesContainer.visibility = View.GONE
                val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0,0,0, 8.pxFromDp)
                container.layoutParams = layoutParams
            }
        }
    }
}
