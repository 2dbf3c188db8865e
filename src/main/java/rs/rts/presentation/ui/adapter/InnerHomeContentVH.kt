/*
 * Binds one home page section: an optional clickable header above a nested RecyclerView of the
 * section's stories. setupRow resets the header's visibility and click listener, then sets the
 * title at a size taken from the textSize setting. Last, it builds a fresh InnerHomeStoriesAdapter
 * for item.stories. A header tap opens SeparateInnerActivity or SubsectionActivity, depending on
 * the section's type.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.HomePageSection
import rs.rts.databinding.RowInnerHomeContentFragmentBinding
import rs.rts.presentation.ui.SeparateInnerActivity
import rs.rts.presentation.ui.SubsectionActivity
import rs.rts.presentation.viewModel.InnerHomeViewModel
import rs.rts.util.extensions.interTypefaceBold

class InnerHomeContentVH(
    private val viewBinding: RowInnerHomeContentFragmentBinding,
    private val innerHomeViewModel: InnerHomeViewModel,
    private val context: Context,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"
) : RecyclerView.ViewHolder(viewBinding.root){

    private val sectionTitle: TextView = viewBinding.textView2
    private val sectionContainer: ConstraintLayout = viewBinding.homeSectionTitleContainer
    private val sectionStoriesRecyclerView: RecyclerView = viewBinding.homeContentSectionStoryRecyclerView

    /**
     * Replaced with a new adapter on every setupRow call.
     */
    private var sectionStoriesAdapter: InnerHomeStoriesAdapter? = null

    fun setupRow(item: HomePageSection, itemPosition:Int){

        // A hidden header is GONE, so even if a listener is attached below, it cannot be tapped.
        if(item.showSectionTitle){
            sectionContainer.visibility = View.VISIBLE
        }else{
            sectionContainer.visibility = View.GONE
        }

        // A sectionId of 0 or a null type leaves the header with no click listener.
        sectionContainer.setOnClickListener(null)
        // Clearing first matters for recycled holders: otherwise a holder reused for a section
        // with sectionId 0 would still open the previous section.
        if(item.sectionId!= 0L){
            val type = item.type
            if(type != null){
                // The bundle sends sectionId twice, the second time under the key subsectionId. A
                // type other than "inner" or "section" makes the tap do nothing.
                sectionContainer.setOnClickListener { view ->
                    val bundle = bundleOf(
                        "sectionId" to item.sectionId,
                        "type" to type,
                        "subsectionId" to item.sectionId,
                        "title" to item.title,
                        "baseUrl" to item.baseUrl
                    )
                    if(type == "inner"){
                        Intent(context, SeparateInnerActivity::class.java).apply {
                            putExtras(bundle)
                            context.startActivity(this)
                        }

                    }else if(type == "section"){
                        Intent(context, SubsectionActivity::class.java).apply {
                            putExtras(bundle)
                            context.startActivity(this)
                        }
                    }
                }
            }
        }




        sectionTitle.text = item.title

        // Same mapping as the story rows ("Velika" 18, "Srednja" 16, "Mala" 14, otherwise 16), but
        // applied in sp below.
        val fontSize = when (this.textSize) {
            "Velika" -> 18f
            "Srednja" -> 16f
            "Mala" -> 14f
            else -> 16f
        }

        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        sectionTitle.typeface = context.interTypefaceBold()

        // A null baseUrl becomes "" here, while the click bundle above passes item.baseUrl as it
        // is, null included.
        sectionStoriesAdapter = InnerHomeStoriesAdapter(item.stories, innerHomeViewModel, letter, textSize, item.baseUrl ?: "")
        sectionStoriesRecyclerView.adapter = sectionStoriesAdapter


    }

}
