/*
 * Renders ContentCategory entries as numbered cards with an image, title, HTML description and a
 * running "n / total" counter. addItems replaces the list and redraws all rows. onCreateViewHolder
 * stores the parent's context, which onBindViewHolder then needs for Glide, so binding relies on a
 * holder having been created first. The holder looks up its five views once, and binding only
 * fills them.
 */
package com.callalio.purecss.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.callalio.purecss.R
import com.callalio.purecss.pojo.ContentCategory

class ContentAdapter : RecyclerView.Adapter<ContentAdapter.MyViewHolder>() {
    private var contentList: ArrayList<ContentCategory> = ArrayList<ContentCategory>()
    /**
     * Null until the first onCreateViewHolder call; the !! in onBindViewHolder throws if that
     * order is not kept.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_row, parent, false)
        return MyViewHolder(view)
    }

    fun addItems(items: ArrayList<ContentCategory>) {
        contentList.clear()
        contentList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Glide.with(context!!).load(contentList.get(position).img).into(holder.img)
        // One-based: the first row reads "1", and with 10 items the total view adds " / 10".
        holder.count.text = (position + 1).toString()
        Log.e("count", contentList.get(position).count)
        holder.title.text = contentList.get(position).name
        // Html.fromHtml with a flags argument exists only from API 24 (N), so the description is
        // set from HTML only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.content.text = Html.fromHtml(contentList.get(position).discription, Html.FROM_HTML_MODE_LEGACY)
        }
        holder.total_count.text = " / " + contentList.size.toString()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: AppCompatTextView
        var content: AppCompatTextView
        var total_count: AppCompatTextView
        var count: AppCompatTextView
        var img: AppCompatImageView

        init {
            title = itemView.findViewById(R.id.tv_mini_title)
            content = itemView.findViewById(R.id.tv_contentt)
            total_count = itemView.findViewById(R.id.total_count)
            count = itemView.findViewById(R.id.tv_count)
            img = itemView.findViewById(R.id.ivcontent)
        }
    }
}
