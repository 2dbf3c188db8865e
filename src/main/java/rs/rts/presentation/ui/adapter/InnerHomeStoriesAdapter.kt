/*
 * Shows a list of Story items, picking one of three row layouts for each item from its rowType.
 * getItemViewType returns the type code, and onCreateViewHolder inflates the matching binding and
 * builds a holder with the view model, letter, textSize and baseUrl. onBindViewHolder then picks
 * the right setupRow by checking the holder's class.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.databinding.RowInnerStoryTextBinding
import rs.rts.presentation.viewModel.InnerHomeViewModel

class InnerHomeStoriesAdapter(
    private val stories: List<Story> = emptyList(),
    private val innerHomeViewModel: InnerHomeViewModel,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    private val baseUrl: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This value is read nowhere in the adapter.
     */
    private var storiesCounter = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Mapping: rowType 1 gives the big-image row. rowType 2 and 3 share the image-with-text
        // row. Any other value, such as 0, 4 or the -1 fallback, gives the text row.
        return when (viewType) {
            1 -> {
                val bigImageRowHolder = RowBigImageBinding.inflate(inflater, parent, false)
                InnerHomeSectionStoryBigImageVH(
                    bigImageRowHolder,
                    innerHomeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }

            2, 3 -> {
                val imageWithTextRowHolder = RowImageWithTextBinding.inflate(inflater, parent, false)
                InnerHomeSectionStoryImageWithTextVH(
                    imageWithTextRowHolder,
                    innerHomeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }
            else -> {
                val textRowHolder = RowInnerStoryTextBinding.inflate(inflater, parent, false)
                InnerHomeSectionStoryTextVH(
                    textRowHolder,
                    innerHomeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }
        }
    }

    /**
     * The holder checks must match the classes made in onCreateViewHolder, since a holder of any
     * other class would be left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val story = stories[position]

        if (holder is InnerHomeSectionStoryBigImageVH) {
            holder.setupRow(story)
        } else if (holder is InnerHomeSectionStoryImageWithTextVH) {
            holder.setupRow(story)
        } else if (holder is InnerHomeSectionStoryTextVH) {
            // Text rows are always bound with the separator shown, so each one gets the separator
            // and the 16 px top margin.
            holder.setupRow(story, true)
        }
    }

    override fun getItemCount(): Int {
        return stories.size;
    }

    // A missing row type (-1) falls back to the text-only row
    override fun getItemViewType(position: Int): Int {
        return stories[position].rowType?.toInt() ?: -1
    }


}
