/*
 * Binds one Story to a compact image-with-text home row: title, optional time and thumbnail, and a
 * tap that opens StoryActivity. The textSize fixed at construction picks title and time sizes from
 * two tables, and unknown values are treated as the middle size. setupRow runs on every bind of a
 * recycled holder, so the time block's visibility is set in every branch.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

/**
 * ImageWithTextVH
 */
class HomeSectionStoryImageWithTextVH (
    private val viewBinding: RowImageWithTextBinding,
    private val viewModel: HomeViewModel,
    internal val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    internal val baseUrl: String,
) : RecyclerView.ViewHolder(viewBinding.root) {
    private val image = viewBinding.storyImage
    private val title = viewBinding.storyTitle
    private val container = viewBinding.rowContainer
    private val storyTimeContainer = viewBinding.storyTimeContainer
    private val storyTime = viewBinding.storyTime

    fun setupRow(story: Story) {
        title.text = story.title

        // This local textSize shadows the property, which is why both tables read this.textSize;
        // "Mala" gives 14, "Velika" 18 and anything else 16.
        val textSize: Float = when (this.textSize) {
            "Mala" -> 14f
            "Velika" -> 18f
            else -> 16f // Srednja
        }

        // For the same setting, "Mala" gives 11 and "Velika" 15, and anything else gives 13.
        val timeTextSize: Float = when (this.textSize) {
            "Mala" -> 11f
            "Srednja" -> 13f
            "Velika" -> 15f
            else -> 13f // Srednja
        }

        // The title is in dip and ignores the system font scale, while the time is in sp and
        // follows it; unlike the big-image row, the title here uses the regular typeface.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        title.typeface = context.interTypefaceRegular()
        // Three lines is set on every bind, so it overrides whatever the layout declares.
        title.maxLines = 3

        val time = story.time
        // The whole time container is shown or hidden, not just the text view. A null time hides
        // it too.
        if (time != null) {
            if (time.isNotEmpty()) {
                val timeTextView = storyTime
                // This local container is the time container and shadows the row container that
                // receives the click listener below.
                val container = storyTimeContainer
                container.visibility = View.VISIBLE
                timeTextView.text = time
                timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeTextSize)
                timeTextView.typeface = context.interTypefaceBold()
            } else {
                storyTimeContainer.visibility = View.GONE
            }
        } else {
            storyTimeContainer.visibility = View.GONE
        }

        val imageUrl = story.thumb
        if (!imageUrl.isNullOrEmpty()) {
            // As in the big-image row, the thumb is percent-decoded, and the placeholder covers
            // both loading and failure.
            Picasso
                .get()
                .load(imageUrl.decodeURLPart())
                .placeholder(R.drawable.rts_default_placeholder_2)
                .error(R.drawable.rts_default_placeholder_2)
                .into(image)
        } else {
            image.setImageResource(R.drawable.rts_default_placeholder_2)
        }
        container.setSafeOnClickListener {
            // A card tap sends only storyId, category and baseUrl, with no anchor, and the same
            // bundle doubles as the startActivity options argument.
            val bundle: Bundle = bundleOf("storyId" to story.id, "category" to story.category, "baseUrl" to baseUrl)
            val intent = Intent(context, StoryActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent, bundle)
        }
    }
}
