/*
 * Binds one Story into a RecyclerView row that has a large image, a category label, an optional
 * time, a title and a nested list of short-story rows. The constructor caches the binding's views,
 * and setupRow rewrites each view it touches on every bind, so a recycled holder shows only the
 * new story. Font sizes come from the textSize string: "Mala" picks the small size, "Velika" the
 * large one, and any other value the middle one. Tapping the main row or a short-story row starts
 * StoryActivity with the story's id, category and baseUrl as extras, and a short-story tap also
 * sends that entry's anchor.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowShortStoryBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.InnerHomeViewModel
import rs.rts.util.extensions.pxFromDp
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class InnerHomeSectionStoryBigImageVH(
    private val viewBinding: RowBigImageBinding,
    private val viewModel: InnerHomeViewModel,
    internal val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    internal val baseUrl: String
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * View references are taken from the binding once per holder and reused by every later
     * setupRow call as RecyclerView recycles the holder.
     */
    private val image: AppCompatImageView = viewBinding.storyImage
    private val topText: TextView = viewBinding.topText
    private val storyTime: TextView = viewBinding.storyTime
    private val title: AppCompatTextView = viewBinding.storyTitle
    private val container: ConstraintLayout = viewBinding.bigImageContainer
    private val shortStoriesContainer: LinearLayout = viewBinding.containerForShortStories
    private val sectionTextContainer: CardView = viewBinding.sectionTextContainer
    private val sectionText: TextView = viewBinding.sectionText

    /**
     * Each step below sets visibility, text or image in both of its branches, so nothing from a
     * previously bound story survives the rebind.
     */
    fun setupRow(story: Story) {
        title.text = story.title
        
        // Postavljanje font veličina na osnovu textSize parametra
        val titleFontSize = when (textSize) {
            "Mala" -> 18f
            "Velika" -> 22f
            else -> 20f
        }
        // COMPLEX_UNIT_DIP keeps the size independent of the system font scale; for example,
        // "Velika" gives a 22dp bold title, and "Srednja" or any unknown value gives 20dp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize)
        title.typeface = context.interTypefaceBold()
        
        // Postavljanje sectionText
        sectionTextContainer.visibility = View.VISIBLE
        // A null category shows an empty label, but the card stays visible either way.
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
                storyTime.visibility = View.VISIBLE
                storyTime.text = story.time
                // Unlike the DIP sizes set elsewhere, the textSize property setter reads the value
                // as sp, so the same 13 for "Srednja" also grows with the system font scale.
                storyTime.textSize = storyActionFontSize  // Iskljucivo koristimo textSize parametar
                storyTime.typeface = context.interTypefaceBold()
            } else {
                storyTime.visibility = View.GONE
            }
        } else {
            storyTime.visibility = View.GONE
        }

        // postavljanje thumb slike
        if (story.thumb != null && story.thumb.isNotEmpty()) {
            // The thumb URL is percent-decoded before loading; Picasso shows the default
            // placeholder while loading and the same drawable if the request fails.
            Picasso.get().load(story.thumb.decodeURLPart())
                .placeholder(R.drawable.rts_default_placeholder_2)
                .error(R.drawable.rts_default_placeholder_2)
                .into(image)
        } else {
            // With no image URL the placeholder is set directly, which replaces whatever image the
            // reused view was showing.
            image.setImageResource(R.drawable.rts_default_placeholder_2)
        }

        // klik na container izaziva otvaranje detalja o postu
        container.setSafeOnClickListener {
            // The lambda captures this story, so a tap opens the story bound at that moment.
            val bundle = bundleOf(
                "storyId" to story.id,
                "category" to story.category,  // Dodajem kategoriju
                "baseUrl" to baseUrl  // Prosleđujem baseUrl Activity-ju
            )
            Intent(context, StoryActivity::class.java).apply {
                putExtras(bundle)
                context.startActivity(this, bundle)
            }
        }

        // prikaz short objava
        // A null list counts as empty, so a recycled row drops the last story's short stories.
        story.shortStories.orEmpty().let { shortStories ->
            if (shortStories.isNotEmpty()) {
                // When short stories are present the row gets no bottom margin, so the nested list
                // follows it directly; assigning layoutParams back makes the view lay out again
                // with the new margin.
                val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0,0,0, 0)
                container.layoutParams = layoutParams
                shortStoriesContainer.visibility = View.VISIBLE
                // Clearing first stops a rebind from stacking the previous story's short-story
                // rows on top of the new ones.
                shortStoriesContainer.removeAllViews()
                for (shortStory in shortStories) {
                    // The row is inflated against the root only to obtain layout params and is not
                    // attached here; it joins shortStoriesContainer through addView at the end of
                    // the loop.
                    val rowShortStoryBinding: RowShortStoryBinding =
                        RowShortStoryBinding.inflate(
                            LayoutInflater.from(context),
                            viewBinding.root,
                            false
                        )

                    val rowShortStoryContainer =
                        rowShortStoryBinding.shortStoryItemContainer
                    // Time and title share one size per entry, for example 18dp for "Velika".
                    val angleFontSize = when (textSize) {
                        "Mala" -> 14f
                        "Velika" -> 18f
                        else -> 16f
                    }
                    rowShortStoryBinding.shortStoryTime.text = shortStory.time ?: ""
                    rowShortStoryBinding.shortStoryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, angleFontSize)
                    rowShortStoryBinding.shortStoryTime.typeface = context.interTypefaceRegular()

                    rowShortStoryBinding.shortStoryTitle.text = shortStory.title ?: ""
                    rowShortStoryBinding.shortStoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, angleFontSize)
                    rowShortStoryBinding.shortStoryTitle.typeface = context.interTypefaceBold()

                    rowShortStoryContainer.setSafeOnClickListener {
                        // Sends the parent story's id and category plus this entry's anchor, with
                        // cameFromHomeShorties set to false.
                        val bundle = bundleOf(
                            "storyId" to story.id,
                            "category" to story.category,  // Dodajem kategoriju
                            "anchor" to shortStory.anchor,
                            "baseUrl" to baseUrl,  // Takođe prosleđujem baseUrl ovde
                            "cameFromHomeShorties" to false
                        )
                        Intent(context, StoryActivity::class.java).apply {
                            putExtras(bundle)
                            context.startActivity(this, bundle)
                        }
                    }

                    shortStoriesContainer.addView(rowShortStoryBinding.root)
                }
            }
            else {  // ostale objave
                // Without short stories the nested list is hidden and the row gets a bottom margin
                // of 8.pxFromDp instead.
                shortStoriesContainer.visibility = View.GONE
                val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0,0,0, 8.pxFromDp)
                container.layoutParams = layoutParams
            }
        }
    }
}
