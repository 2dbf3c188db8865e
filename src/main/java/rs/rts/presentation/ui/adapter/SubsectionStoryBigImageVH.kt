/*
 * Fills the big-image story row with its title, release time and thumbnail, and makes the row open
 * the story screen. setupRow is called for each story that is bound. The text size setting picks
 * the title and time sizes, and the view model's base URL is used both for the image load and for
 * the screen that opens.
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
import rs.rts.databinding.RowBigImageBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.SubsectionViewModel
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.setSafeOnClickListener

class SubsectionStoryBigImageVH(
    viewBinding: RowBigImageBinding,
    private val viewModel: SubsectionViewModel,
    private val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"
) : RecyclerView.ViewHolder(viewBinding.root) {
    private val image = viewBinding.storyImage
    private val topText = viewBinding.topText
    private val storyTime = viewBinding.storyTime
    private val title = viewBinding.storyTitle
    private val sectionTextContainer = viewBinding.sectionTextContainer
    private val sectionText = viewBinding.sectionText
    private val container = viewBinding.bigImageContainer

    fun setupRow(latest: Latest) {

        title.text = latest.title
        // "Mala" gives 18, "Velika" gives 22 and any other value gives 20.
        val titleSize =
            if (textSize == "Mala") 18f else if (textSize == "Velika") 22f else 20f

        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        title.typeface = context.interTypefaceBold()
        // The category line is hidden in this row, whatever the story holds.
        sectionTextContainer.visibility = View.GONE
        // Used only for the time text: 11, 15 or 13, by the same choice as the title.
        val secTextSize =
            if (textSize == "Mala") 11f else if (textSize == "Velika") 15f else 13f

        // A missing release time hides the time view too
        val timeText = latest.releaseTime
        // An empty string hides the time as well. Both branches set visibility, so a reused row
        // doesn't keep an earlier story's time.
        if (timeText != null) {
            if (timeText.isNotEmpty()) {
                storyTime.visibility = View.VISIBLE
                storyTime.text = timeText
                storyTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, secTextSize)
                storyTime.typeface = context.interTypefaceBold()
            } else {
                storyTime.visibility = View.GONE
            }
        } else {
            storyTime.visibility = View.GONE
        }

        // The image address is the base URL followed by the URL-decoded thumb path. The
        // placeholder shows while the image loads and if loading fails.
        Picasso.get()
            .load(viewModel.baseUrl.value + latest.thumb?.decodeURLPart())
            .placeholder(R.drawable.rts_default_placeholder_2)
            .error(R.drawable.rts_default_placeholder_2)
            .into(image)

        // Opens StoryActivity with the story id, category and base URL in the intent extras. The
        // same bundle is also passed to startActivity.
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
