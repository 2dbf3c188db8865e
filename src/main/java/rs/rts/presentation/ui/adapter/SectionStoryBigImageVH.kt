/*
 * Binds the big lead-image row of a section list from a Latest item. The sizes of the title,
 * category label and release time all follow the textSize setting. The thumbnail is loaded with
 * Picasso from the view model's base URL, and a tap opens StoryActivity. Each visibility the row
 * uses is set on every call, because holders are reused across binds.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.ktor.http.decodeURLPart
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.databinding.RowBigImageBinding
import rs.rts.presentation.ui.StoryActivity
import rs.rts.presentation.viewModel.SectionViewModel
import rs.rts.util.extensions.interTypefaceBold
import rs.rts.util.extensions.interTypefaceRegular
import rs.rts.util.extensions.setSafeOnClickListener

class SectionStoryBigImageVH(
    private val viewBinding: RowBigImageBinding,
    val viewModel: SectionViewModel,
    val context: Context,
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
        // Sizes run 2 above the text row's: "Mala" 18, "Velika" 22, and anything else 20.
        val fontSize = when (textSize) {
            "Mala" -> 18f
            "Velika" -> 22f
            "Srednja" -> 20f
            else -> 20f
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        title.setTypeface(
            context.interTypefaceBold()
        )
        sectionTextContainer.visibility = View.VISIBLE
        // A null category shows as an empty label while the container stays visible.
        sectionText.text = latest.category.orEmpty();
        // The category and release time share this size. For example, "Velika" gives 15.
        val subSize = when (textSize) {
            "Mala" -> 11f
            "Velika" -> 15f
            "Srednja" -> 13f
            else -> 13f
        }
        sectionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subSize);
        sectionText.setTypeface(
            context.interTypefaceRegular()
        )
        latest.releaseTime.orEmpty().let {
            // An empty or null time hides storyTime.
            if (it.isNotEmpty()) {
                storyTime.visibility = View.VISIBLE
                storyTime.text = it
                // The same number is used here in SP units, so unlike the DIP label beside it, the
                // time also grows with the system font scale.
                storyTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, subSize);
                storyTime.setTypeface(
                    context.interTypefaceBold()
                )
            } else storyTime.visibility = View.GONE
        }
        // The URL is the current baseUrl value with the URL-decoded thumb path appended. The
        // placeholder shows while the image loads and stays if the load fails.
        Picasso.get().load(viewModel.baseUrl.value + latest.thumb?.decodeURLPart())
            .placeholder(R.drawable.rts_default_placeholder_2)
            .error(R.drawable.rts_default_placeholder_2).into(image as ImageView)
        container.setSafeOnClickListener {

                // This lambda runs at tap time, so baseUrl here is the view model's value when the
                // row is tapped, not when it was bound.
                val bundle = bundleOf(
                    "storyId" to latest.id,
                    "category" to latest.category,
                    "baseUrl" to viewModel.baseUrl.value
                )
            val intent : Intent = Intent(context, StoryActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent, bundle)

        }
    }

}
