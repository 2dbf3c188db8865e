/*
 * Turns a flat list of stories into rows of three layouts chosen from each story's rowType.
 * getItemViewType maps rowType to a view type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder dispatches by holder class to its setupRow. Text rows also look one item
 * ahead to decide whether to show a separator.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.Story
import rs.rts.databinding.RowBigImageBinding
import rs.rts.databinding.RowImageWithTextBinding
import rs.rts.databinding.RowStoryTextBinding
import rs.rts.presentation.viewModel.HomeViewModel

open class HomeStoriesAdapter(
    private val stories: List<Story> = emptyList(),
    private val homeViewModel: HomeViewModel,
    private val letter: String = "ci",
    private val textSize: String = "Srednja",
    private val baseUrl: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured once at construction and used only to bound the look-ahead in onBindViewHolder.
     */
    private var storiesCounter = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gives the big-image row, and 2 and 3 share the image-with-text row. Every
        // other value, including 0 and the -1 used for a missing rowType, gives the text-only row.
        return when(viewType) {
            1 -> { //big image
                HomeSectionStoryBigImageVH(
                    RowBigImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    homeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }
            2, 3 -> { //image with text
                HomeSectionStoryImageWithTextVH(
                    RowImageWithTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    homeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }
            else -> { //text only
                HomeSectionStoryTextVH(
                    RowStoryTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    homeViewModel,
                    parent.context,
                    letter,
                    textSize,
                    baseUrl
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = stories[position]


        if (holder is HomeSectionStoryBigImageVH) {
            holder.setupRow(current)
        } else if (holder is HomeSectionStoryImageWithTextVH) {
            holder.setupRow(current)
        } else if (holder is HomeSectionStoryTextVH) {
            // With 3 stories, the row at position 1 shows a separator only if stories[2].rowType
            // converts to 0. At position 2 the check 2 < 2 fails, so the last row never has one. A
            // null rowType on the next story makes let yield null, which is not true.
            try {
                // separator is shown when the next story is a plain text row
                val nextStory = position < storiesCounter - 1 && stories[position + 1].rowType?.let{it.toInt() == 0} == true

                holder.setupRow(current, showSeparator = nextStory)

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                holder.setupRow(current,  showSeparator = false)
            }
        }
    }

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null rowType becomes -1, so it lands in the text-only branch.
        return stories[position].rowType?.toInt() ?: -1

    }
}
