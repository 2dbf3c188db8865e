/*
 * Shows a list of home page sections, each in an InnerHomeContentVH that nests its own list of
 * stories. There is a single view type, so every row inflates the same layout. The view model and
 * the letter and textSize settings are handed to each holder unchanged.
 */
package rs.rts.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.rts.data.model.requestsAndResponses.HomePageSection
import rs.rts.databinding.RowInnerHomeContentFragmentBinding
import rs.rts.presentation.viewModel.InnerHomeViewModel

class InnerHomeContentAdapter(
    private val list: List<HomePageSection> = emptyList(),
    private val innerHomeViewModel: InnerHomeViewModel,
    private val letter: String = "ci",
    private val textSize: String = "Srednja"
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InnerHomeContentVH(
            RowInnerHomeContentFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            innerHomeViewModel,
            parent.context,
            letter,
            textSize
        )

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val current = list[position]

        // Every holder this adapter creates is an InnerHomeContentVH, so the check always passes;
        // it only narrows the type for setupRow.
        if(holder is InnerHomeContentVH){
            holder.setupRow(current, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
