/*
 * Binds one story item to a row that shows an image, a title and an optional release time, and
 * opens the story screen when the row is tapped. The adapter calls setupRow for each position. Row
 * views are reused, so each call must set every view's state again. The SubsectionViewModel
 * provides the base URL for both the thumbnail address and the data passed to StoryActivity. The
 * text size setting chooses the title size, and fonts come from the context extensions.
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
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.SubsectionViewModel
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

/**
 * The textSize argument holds a setting label. Any value other than "Mala" or "Velika", including
 * the default "Srednja", gives the 16 size.
 */
class SubsectionStoryImageWithTextVH(
    viewBinding: RowImageWithTextBinding,
    private val viewModel: SubsectionViewModel,
    private val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val image = viewBinding.storyImage
    private val title = viewBinding.storyTitle
    private val subsectionTextContainer = viewBinding.sectionTextContainer
    private val container = viewBinding.rowContainer
    private val storyTimeContainer = viewBinding.storyTimeContainer
    private val storyTime = viewBinding.storyTime

    fun setupRow(latest: Latest) {

        // region Views
        // region TextView
        title.apply {
            text = latest.title

            // Set custom text size
            val size = when (this@SubsectionStoryImageWithTextVH.textSize) {
                "Mala" -> 14.0F
                "Velika" -> 18.0F
                else -> 16.0F
            }

            // The size is in dip, so it ignores the system font scale. For example, "Velika" is
            // always 18dp, while the story time below uses sp and does scale.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

            // Set default text font
            typeface = this@SubsectionStoryImageWithTextVH.context.interTypefaceRegular()

            // Set story title max lines
            maxLines = 3
        }

        // Hide the section label container
        subsectionTextContainer.visibility = View.GONE

        // Story time
        val releaseTime = latest.releaseTime
        // Both null and "" hide the time row. The else branch matters because a reused row may
        // still show the time from an earlier story.
        if (!releaseTime.isNullOrEmpty()) {
            storyTimeContainer.visibility = View.VISIBLE
            storyTime.text = releaseTime
            storyTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F)
            storyTime.typeface = this@SubsectionStoryImageWithTextVH.context.interTypefaceBold()
        } else {
            storyTimeContainer.visibility = View.GONE
        }

        // ImageView
        // Get image link
        val thumb = latest.thumb

        // The address is the base URL value joined with the thumb after percent-decoding, so "%20"
        // in the thumb becomes a space. The same drawable is shown while loading and on failure.
        Picasso.get()
            .load(viewModel.baseUrl.value + thumb?.decodeURLPart())
            .placeholder(R.drawable.rts_default_placeholder_2)
            .error(R.drawable.rts_default_placeholder_2)
            .into(image)

        // endregion TextView
        // endregion Views

        // region Listeners
        container.setSafeOnClickListener {
            // The values are read when the row is tapped, so the base URL is whatever the view
            // model holds at that moment. They reach StoryActivity as intent extras under these
            // keys.
            val bundle = bundleOf(
                "storyId" to latest.id,
                "category" to latest.category,
                "baseUrl" to viewModel.baseUrl.value
            )

            Intent(context, StoryActivity::class.java).also {
                it.putExtras(bundle)
                context
                    .startActivity(it, bundle)
            }
        }
        // endregion Listeners
    }
}
