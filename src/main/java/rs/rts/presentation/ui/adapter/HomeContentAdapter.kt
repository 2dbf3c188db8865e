/*
 * Turns home page sections into rows, one HomeContentVH per entry, in list order and with no
 * filtering. The view model, letter and text size given to the adapter go to every holder. Each
 * bind passes the section and its position to setupRow.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.rts.data.model.requestsAndResponses.HomePageSection
import rs.rts.databinding.RowHomeContentFragmentBinding
import rs.rts.presentation.viewModel.HomeViewModel

class HomeContentAdapter(private val list: List<HomePageSection> = listOf(),
                         private val homeViewModel: HomeViewModel,
                         private val letter: String = "ci",
                         private val textSize: String = "Srednja"): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItemView = RowHomeContentFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeContentVH(rowItemView, homeViewModel, parent.context, letter, textSize)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeContentVH) {
            // Only HomeContentVH is ever created here, so this check always matches.
            holder.setupRow(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
