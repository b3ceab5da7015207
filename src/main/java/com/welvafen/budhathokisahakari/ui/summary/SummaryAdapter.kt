/*
 * Binds a list of SummaryModel rows to RecyclerView items, each showing a title and an amount with
 * a currency prefix. The list is null, and the adapter shows nothing, until setSummaries supplies
 * one. Every new list triggers a full rebind.
 */
package com.welvafen.budhathokisahakari.ui.summary

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.databinding.RecyclerSummaryBinding

class SummaryAdapter(
        private val activity: Activity,
        private val summaryViewModel: SummaryViewModel,
        private var viewLifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<SummaryAdapter.MyViewHolder>() {
    private lateinit var context: Context
    /**
     * Stays null until setSummaries is called, which getItemCount and onBindViewHolder treat as an
     * empty list.
     */
    private var mSummaries: ArrayList<SummaryModel>? = null

    fun setSummaries(summaries: ArrayList<SummaryModel>) {
        // Keeps the caller's list reference, and notifyDataSetChanged rebinds every visible row.
        this.mSummaries = summaries
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The context is only assigned here, so it is unset until the first view holder is
        // created.
        context = parent.context
        return MyViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.recycler_summary,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItem = mSummaries?.get(position) ?: return
        holder.bind(listItem, activity)
    }

    override fun getItemCount(): Int {
        return mSummaries?.size ?: 0
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: RecyclerSummaryBinding = RecyclerSummaryBinding.bind(itemView)

        fun bind(summary: SummaryModel, activity: Activity) {
            binding.apply {
                title.text = summary.title
                // For example, a price of "250" shows the currency string, a space, and then
                // "250".
                totalAmount.text =
                        activity.getString(R.string.currency) + " " + summary.price
            }
        }

    }
}
