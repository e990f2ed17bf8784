/*
 * Shows Category items as rows holding a name and a description, and passes taps to the listener
 * supplied at construction. addItems swaps in a new list and redraws everything,
 * onCreateViewHolder inflates a row, and onBindViewHolder only writes the two texts for a
 * position. The click handler is set once per holder in its init block; the holder is inner so
 * that handler can reach the adapter's list and listener.
 */
package com.callalio.purecss.Adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.callalio.purecss.R
import com.callalio.purecss.pojo.Category

class AdvanceAdapter(var listener: AdapterClick<Category>) : RecyclerView.Adapter<AdvanceAdapter.MyViewHolder>() {
    private var advanceList: ArrayList<Category> = ArrayList<Category>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.advance_row, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Clears first, so each call replaces the shown list rather than appending to it.
     */
    fun addItems(items: ArrayList<Category>) {
        advanceList.clear()
        advanceList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return advanceList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.title.text = advanceList.get(position).name
        holder.content.text = advanceList.get(position).discription
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: AppCompatTextView
        var content: AppCompatTextView

        init {
            title = itemView.findViewById(R.id.tv_advancetitle)
            content = itemView.findViewById(R.id.tv_advancecontent)
            // Looked up at click time, not bind time, so a moved row reports its current item;
            // a tap while a change is pending (NO_POSITION) is ignored.
            itemView.setOnClickListener(View.OnClickListener { v: View? -> if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(v, adapterPosition, advanceList.get(adapterPosition)) })
        }
    }
}
