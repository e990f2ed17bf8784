/*
 * Shows Category rows with a banner ad row placed after the first three content rows and then
 * after every five more. getItemCount, getItemViewType and onBindViewHolder share one layout rule:
 * position p is an ad when p % 6 == 3. onCreateViewHolder builds either an AdView that loads its
 * ad at creation or an inflated text row, both wrapped in the shared MyViewHolder.
 */
package com.callalio.purecss.Adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.callalio.purecss.R
import com.callalio.purecss.pojo.Category

import kotlin.math.roundToInt

class BasicAdapter(var listener: AdapterClick<Category>, context: Context) : RecyclerView.Adapter<MyViewHolder>() {
    private var basicList: ArrayList<Category> = ArrayList<Category>()
    var context: Context
    var activity: Activity
    var CONTENT_TYPE = 1
    var AD_TYPE = 0

    init {
        this.context = context
        // The context must be an Activity; any other Context fails this cast when the adapter is
        // built.
        activity = context as Activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        if (viewType == AD_TYPE) {
            view = AdView(activity)
            view.adSize = AdSize.FULL_BANNER
            view.adUnitId = activity.getString(R.string.banner_ads)
            val density = context.resources.displayMetrics.density
            // Converts the banner's dp height to pixels: at density 2.0 a 60 dp full banner is 120
            // px tall.
            val adHeightPixels = (density * AdSize.FULL_BANNER.height).roundToInt()
            view.layoutParams = AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    adHeightPixels
            )
            val adRequest = AdRequest.Builder().build()
            view.loadAd(adRequest)
            return MyViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.basic_row, parent, false)
            return MyViewHolder(view)
        }
    }

    fun addItems(items: ArrayList<Category>) {
        basicList.clear()
        basicList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 10 items this gives 10 + 11 / 5 = 12 rows, with ads at positions 3 and 9; with
        // fewer than 4 items no ad row is counted.
        return basicList.size + (basicList.size + 1) / 5
    }

    override fun getItemViewType(position: Int): Int {
        return if (position % 6 == 3 ) {
            AD_TYPE
        } else {
            CONTENT_TYPE
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Must match getItemViewType; ad holders have null title and content, so binding them
        // would throw. Each ad row before a position shifts its Category back by one.
        if (position % 6 != 3) {
            // Position 10 gives 10 - 13 / 6 = 8, the ninth Category.
            val category = basicList.get(position - (position + 3) / 6)
            holder.title!!.text = category.name
            holder.content!!.text = category.discription
            holder.itemView.setOnClickListener { v: View? -> listener.onItemClick(v, position, category) }
        }
    }


}
