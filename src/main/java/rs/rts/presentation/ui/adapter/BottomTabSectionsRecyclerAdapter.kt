/*
 * Shows a bottom tab row built only from the sections whose following flag is true. Each bind
 * filters the full list again and indexes into the result, so adapter positions count followed
 * sections only. BottomTabSectionsVH receives that filtered index as its position. The click
 * listener, view model, letter and text size pass unchanged to every holder.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.rts.data.model.requestsAndResponses.Sections
import rs.rts.databinding.RowBottomTabSectionsBinding
import rs.rts.presentation.viewModel.HomeViewModel

class BottomTabSectionsRecyclerAdapter(private val callback: BottomTabSectionsVH.OnItemClickListener?,
                                       private val list: List<Sections> = listOf(),
                                       private val homeViewModel: HomeViewModel,
                                       private val letter: String = "ci",
                                       private val textSize: String = "Srednja"): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItemView = RowBottomTabSectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomTabSectionsVH(rowItemView, callback, homeViewModel, parent.context, letter, textSize)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BottomTabSectionsVH) {
            // Position is an index into the filtered list, so it stays in range only while the
            // followed count matches the count getItemCount reported.
            holder.setupItem(list.filter { it.following }[position], position)
        }
    }

    // Only followed sections are shown
    override fun getItemCount(): Int {
        return list.filter { it.following }.size
    }
}
