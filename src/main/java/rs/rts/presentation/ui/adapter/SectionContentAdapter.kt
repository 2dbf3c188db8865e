/*
 * Shows a list of Latest items in which the first row uses the big-image layout and every later
 * row uses the image-with-text layout. The view type comes only from position. onCreateViewHolder
 * builds one of two holder classes, and onBindViewHolder passes the item at that position to the
 * matching setupRow.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Latest
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.presentation.viewModel.SectionViewModel

class SectionContentAdapter(
    private val stories: List<Latest> = emptyList(),
    private val viewModel: SectionViewModel,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only these two holder classes are ever made, so the two checks in onBindViewHolder cover
        // every holder.
        return when (viewType) {
            0 -> {
                val bigImageRow = RowBigImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SectionStoryBigImageVH(bigImageRow, viewModel, parent.context, letter, textSize)
            }
            else -> {
                val smallImageRow = RowImageWithTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SectionStoryImageWithTextVH(smallImageRow, viewModel, parent.context, letter, textSize)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionStoryBigImageVH) {
            holder.setupRow(stories[position])
        } else if (holder is SectionStoryImageWithTextVH) {
            holder.setupRow(stories[position])
        }
    }

    override fun getItemCount(): Int {
        return stories.size;
    }

    /**
     * The type depends on position, not on the item. With 3 items, position 0 gives 0 (big image)
     * and positions 1 and 2 give 1. RecyclerView only reuses a holder for the same type, so
     * position 0 always gets a big-image holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }


}
