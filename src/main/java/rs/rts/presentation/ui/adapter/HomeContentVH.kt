/*
 * Binds one home page section row. It sets title visibility and styling, picks a color theme from
 * the section type, adds a click that opens a section screen, and fills a nested RecyclerView with
 * the section's stories. setupRow runs on every bind and sets each view it touches on every call,
 * so a recycled row keeps no colors, listener or adapter from another section. Each bind builds a
 * new HomeStoriesAdapter from the item's stories and base URL.
 */
package rs.rts.presentation.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import rs.rts.R
import rs.rts.data.model.requestsAndResponses.HomePageSection
import rs.rts.databinding.RowHomeContentFragmentBinding
import rs.rts.presentation.ui.SeparateInnerActivity
import rs.rts.presentation.ui.SubsectionActivity
import rs.rts.presentation.viewModel.HomeViewModel
import rs.rts.util.extensions.interTypefaceBold

class HomeContentVH(private val viewBinding: RowHomeContentFragmentBinding,
                    private val homeViewModel: HomeViewModel,
                    private val context: Context,
                    private val letter: String = "ci",
                    private val textSize: String = "Srednja"
): RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Replaced on every setupRow call; it always refers to the adapter of the latest bound item.
     */
    private var sectionStoriesAdapter: HomeStoriesAdapter? = null


    private val sectionLayoutContainer = viewBinding.sectionLayoutContainer
    private val epColorsLayoutRoot = viewBinding.epColorsLayoutRoot
    private val verticalTitleIndicatorView = viewBinding.view
    private val sectionTitle = viewBinding.textView2
    private val sectionContainer = viewBinding.homeSectionTitleContainer
    private val sectionStoriesRecyclerView = viewBinding.homeContentSectionStoryRecyclerView

    fun setupRow(item: HomePageSection, itemPosition: Int) {

        // A null showSectionTitle hides the title container.
        if (item.showSectionTitle == true) {
            sectionContainer.visibility = View.VISIBLE
        } else {
            sectionContainer.visibility = View.GONE
        }

        // A sectionId of 0 or a null type leaves no listener. Only types "inner" and "section"
        // open an activity; any other type ignores the click.
        sectionContainer.setOnClickListener(null)
        if (item.sectionId != 0L) {
            item.type?.let { type ->
                sectionContainer.setOnClickListener {
                    // sectionId is stored under both "sectionId" and "subsectionId". Title and
                    // baseUrl are read when the row is clicked, and baseUrl may be null.
                    val bundle = bundleOf("sectionId" to item.sectionId,
                        "type" to type,
                        "subsectionId" to item.sectionId,
                        "title" to item.title,
                        "baseUrl" to item.baseUrl)
                    // Matching here is exact and case-sensitive, unlike the theme checks below,
                    // which ignore case.
                    when(type) {
                        "inner" -> {
                            val intent = Intent(context, SeparateInnerActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                        "section" -> {
                            val intent = Intent(context, SubsectionActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        // "eu"/"еу" gives a blue background, white title and indicator, and shows the EP color
        // strip. "oi"/"ои" gives gold with white and hides the strip. Any other type uses surface
        // colors with a red indicator. Every branch sets all four views, so recycled rows are
        // reset.
        item.type?.let { type ->
            if (type.equals("eu", true) || type.equals("еу", true)) {
                sectionLayoutContainer.setBackgroundResource(R.color.ep_blue)
                sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                epColorsLayoutRoot.epColorsLayout.visibility = View.VISIBLE
                verticalTitleIndicatorView.setBackgroundResource(R.color.white)
            } else if (type.equals("oi", true) || type.equals("ои", true)) {
                sectionLayoutContainer.setBackgroundResource(R.color.oi_gold)
                sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                epColorsLayoutRoot.epColorsLayout.visibility = View.GONE
                verticalTitleIndicatorView.setBackgroundResource(R.color.white)
            } else {
                sectionLayoutContainer.setBackgroundResource(R.color.surface)
                sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.on_surface))
                epColorsLayoutRoot.epColorsLayout.visibility = View.GONE
                verticalTitleIndicatorView.setBackgroundResource(R.color.rts_red)
            }
        } ?: run {
            sectionLayoutContainer.setBackgroundResource(R.color.surface)
            sectionTitle.setTextColor(ContextCompat.getColor(context, R.color.on_surface))
            epColorsLayoutRoot.epColorsLayout.visibility = View.GONE
            verticalTitleIndicatorView.setBackgroundResource(R.color.rts_red)
        }

        sectionTitle.text = item.title

        // 16 is also the result for any textSize outside the three names. For example, "Velika"
        // gives 18sp, and an unknown value keeps 16sp.
        var fontSize = 16f

        if (textSize == "Mala")
        {
            fontSize = 14f
        }
        else if (textSize == "Srednja")
        {
            fontSize = 16f
        }
        else if (textSize == "Velika")
        {
            fontSize = 18f
        }

        // Set in sp, so the title scales with the system font setting.
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        sectionTitle.setTypeface(context.interTypefaceBold())

        // A null baseUrl is passed to the stories adapter as an empty string.
        sectionStoriesAdapter = HomeStoriesAdapter(item.stories, homeViewModel, letter, textSize, item.baseUrl?:"")
        sectionStoriesRecyclerView.adapter = sectionStoriesAdapter
        // The cache holds as many views as there are stories, so scrolled-off story rows can
        // return without rebinding. With no stories, the size is 0.
        sectionStoriesRecyclerView.setItemViewCacheSize(item.stories.size)
    }

}
