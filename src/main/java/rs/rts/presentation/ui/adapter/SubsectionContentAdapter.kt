/*
 * Shows a fixed list of stories, the first as a big-image row and all the others as
 * image-with-text rows. onCreateViewHolder builds the holder for the type that getItemViewType
 * gives, passing on the view model and text settings. onBindViewHolder then hands the story at
 * that position to the holder's setupRow.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.presentation.viewModel.SubsectionViewModel

class SubsectionContentAdapter(
    private val stories: List<Latest> = emptyList(),
    private val viewModel: SubsectionViewModel,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // For example, five stories give one big-image row at position 0 and four image-with-text
        // rows after it.
        return if (viewType == 0) {
            SubsectionStoryBigImageVH(
                RowBigImageBinding.inflate(layoutInflater, parent, false),
                viewModel,
                parent.context,
                letter,
                textSize
            )
        } else {
            SubsectionStoryImageWithTextVH(
                RowImageWithTextBinding.inflate(layoutInflater, parent, false),
                viewModel,
                parent.context,
                letter,
                textSize
            )
        }
    }

    /**
     * Checks the holder's class rather than the view type to reach the right setupRow.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SubsectionStoryBigImageVH) {

            holder.setupRow(stories[position])

        } else if (holder is SubsectionStoryImageWithTextVH) {

            holder.setupRow(stories[position])
        }
    }

    /**
     * An empty list gives no rows, so no holder is created or bound.
     */
    override fun getItemCount() = stories.size

    // The first story is shown with a big image, the rest as image with text
    override fun getItemViewType(position: Int): Int {

        return if (position == 0) {
            0
        } else {
            1
        }
    }
}
