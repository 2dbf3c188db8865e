/*
 * Fills a story row with its title, category, release time and thumbnail, and makes the row open
 * the story screen. setupRow is called for each story that is bound. The text size setting picks
 * every text size in the row, and the view model's base URL is used both for the image and for the
 * screen that opens.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.presentation.viewModel.SectionViewModel
import rs.rts.presentation.ui.StoryActivity
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class SectionStoryImageWithTextVH(
    private val viewBinding: RowImageWithTextBinding,
    private val viewModel: SectionViewModel,
    private val context: Context,
    private val letter: String = "ci",

    private val textSize: String = "Srednja"
) : RecyclerView.ViewHolder(viewBinding.root) {
    private val image = viewBinding.storyImage
    private val title = viewBinding.storyTitle
    private val sectionTextContainer = viewBinding.sectionTextContainer
    private val sectionText = viewBinding.sectionText
    private val container = viewBinding.rowContainer
    private val storyTimeContainer = viewBinding.storyTimeContainer
    private val storyTime = viewBinding.storyTime

    /**
     * Every view is set on each call, so a reused row keeps nothing from the story it showed
     * before.
     */
    fun setupRow(latest: Latest) {
        title.text = latest.title
        // "Mala" gives 14, "Velika" gives 18 and any other value gives 16. The category and time
        // text follow the same choice at 11, 15 and 13.
        val titleSize =
            if (textSize == "Mala") 14f else if (textSize == "Velika") 18f else 16f
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        title.typeface = context.interTypefaceRegular()

        title.maxLines = 2
        // Set to visible on every bind, so the category line shows even when the category is null
        // and the text is empty.
        sectionTextContainer.visibility = View.VISIBLE
        sectionText.text = latest.category ?: ""
        val secTextSize =
            if (textSize == "Mala") 11f else if (textSize == "Velika") 15f else 13f

        sectionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, secTextSize)
        sectionText.typeface = context.interTypefaceRegular()

        // A missing release time hides the time container too
        val timeText = latest.releaseTime
        // An empty string hides the time as well. Both branches set visibility, so a reused row
        // doesn't keep a time shown for an earlier story.
        if (timeText != null) {
            if (timeText.isNotEmpty()) {
                storyTimeContainer.visibility = View.VISIBLE
                storyTime.text = timeText
                storyTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, secTextSize)
                storyTime.typeface = context.interTypefaceBold()
            } else {
                storyTimeContainer.visibility = View.GONE
            }
        } else {
            storyTimeContainer.visibility = View.GONE
        }

        // The image address is the base URL followed by the URL-decoded thumb path. The
        // placeholder shows while the image loads and if loading fails.
        Picasso.get()
            .load(viewModel.baseUrl.value + latest.thumb?.decodeURLPart())
            .placeholder(R.drawable.rts_default_placeholder_2)
            .error(R.drawable.rts_default_placeholder_2)
            .into(image)

        // Opens StoryActivity with the story id, category and base URL put in the intent extras.
        // The same bundle is also passed to startActivity.
        container.setSafeOnClickListener {
            val bundle = bundleOf(
                "storyId" to latest.id,
                "category" to latest.category,
                "baseUrl" to viewModel.baseUrl.value
            )
            val intent = Intent(context, StoryActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent, bundle)
        }
    }
}
