/*
 * Holder shared by BasicAdapter's row types: for inflated text rows it finds the title and
 * description views, while for an AdView both fields stay null, so callers check the row type
 * before using them.
 */
package com.callalio.purecss.Adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.callalio.purecss.R

class MyViewHolder : RecyclerView.ViewHolder {
    var title: AppCompatTextView? = null
    var content: AppCompatTextView? = null

    constructor(itemView: View) : super(itemView) {
        // Ad rows have no text views
        if (itemView !is AdView) {
            title = itemView.findViewById(R.id.tv_mini_title)
            content = itemView.findViewById(R.id.tv_content)
        }
    }
}
