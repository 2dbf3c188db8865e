/*
 * Binds one Story into a compact RecyclerView row that shows a thumbnail, a category label, an
 * optional time and a title limited to two lines, and opens StoryActivity on tap. setupRow resets
 * every view it touches on each bind, like the big-image row, but it has no nested short stories,
 * and it hides the time through the FrameLayout around it rather than the TextView itself.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.InnerHomeViewModel
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class InnerHomeSectionStoryImageWithTextVH(
    private val viewBinding: RowImageWithTextBinding,
    private val viewModel: InnerHomeViewModel,
    internal val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    internal val baseUrl: String
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Views are taken from the binding once and refilled by every setupRow call;
     * storyTimeContainer wraps storyTime and is the view whose visibility changes.
     */
    private val image: AppCompatImageView = viewBinding.storyImage
    private val title: AppCompatTextView = viewBinding.storyTitle
    private val container: ConstraintLayout = viewBinding.rowContainer
    private val storyTimeContainer: FrameLayout = viewBinding.storyTimeContainer
    private val storyTime: TextView = viewBinding.storyTime
    private val sectionTextContainer: CardView = viewBinding.sectionTextContainer
    private val sectionText: TextView = viewBinding.sectionText

    /**
     * Binds in the same order as the big-image row: title, category, time, thumbnail, then the
     * click handler.
     */
    fun setupRow(story: Story) {
        title.text = story.title
        
        // Postavljanje font veličina na osnovu textSize parametra
        val angleFontSize = when (textSize) {
            "Mala" -> 14f
            "Velika" -> 18f
            else -> 16f  // Srednja po default-u
        }
        // The title uses the short-story scale rather than the big-image title scale: "Mala" gives
        // 14dp, "Velika" 18dp and any other value 16dp, none of them affected by the system font
        // scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, angleFontSize)
        title.typeface = context.interTypefaceRegular()
        // Set on every bind, so a long title always stops at two lines.
        title.maxLines = 2
        
        // Postavljanje sectionText
        sectionTextContainer.visibility = View.VISIBLE
        // A missing category shows as an empty label while its card stays visible.
        sectionText.text = story.category ?: ""
        val storyActionFontSize = when (textSize) {
            "Mala" -> 11f
            "Velika" -> 15f
            else -> 13f
        }
        sectionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, storyActionFontSize)
        sectionText.typeface = context.interTypefaceRegular()
        
        // Postavljanje storyTime; bez vremena prikaz se skriva
        if (story.time != null) {
            if (story.time!!.isNotEmpty()) {
                storyTimeContainer.visibility = View.VISIBLE
                storyTime.text = story.time
                // The property setter reads sp, so this 13 for "Srednja" scales with the system
                // font setting, unlike the sectionText size, which is set in DIP.
                storyTime.textSize = storyActionFontSize  // Iskljucivo koristimo textSize parametr
                storyTime.typeface = context.interTypefaceBold()
            } else {
                // Hiding the container takes the whole FrameLayout out of the layout, not only the
                // text.
                storyTimeContainer.visibility = View.GONE
            }
        } else {
            storyTimeContainer.visibility = View.GONE
        }

        // postavljanje thumb slike
        if (story.thumb != null && story.thumb.isNotEmpty()) {
            // The URL is percent-decoded first; the default placeholder shows both while loading
            // and on failure.
            Picasso.get().load(story.thumb.decodeURLPart())
                .placeholder(R.drawable.rts_default_placeholder_2)
                .error(R.drawable.rts_default_placeholder_2)
                .into(image)
        } else {
            // Clears any image the recycled view held from an earlier story.
            image.setImageResource(R.drawable.rts_default_placeholder_2)
        }

        // klik na container izaziva otvaranje detalja o postu
        container.setSafeOnClickListener { _ ->
            val bundle = bundleOf(
                "storyId" to story.id,
                "category" to story.category,  // Dodajem kategoriju
                "baseUrl" to baseUrl  // Prosleđujem baseUrl Activity-ju
            )
            // Only storyId, category and baseUrl are sent; unlike a short-story tap in the
            // big-image row, no anchor is passed.
            Intent(context, StoryActivity::class.java).apply {
                putExtras(bundle)
                context.startActivity(this, bundle)
            }
        }
    }
}
