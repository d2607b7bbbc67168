/*
 * Shows a clickable row of titled, iconed indicators for a banner and tracks which one is
 * selected. Tapping a row logs an analytics event and moves the banner to the matching page.
 * setSelectedPosition moves the selected state and rebinds only the two affected rows.
 */
package com.calsavik.calendartime.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.calsavik.calendartime.BannerItem
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.databinding.ItemGuideBannerIndicatorBinding

/**
 * 功能引入指示器适配器
 */
class BannerIndicatorAdapter(
    val items: List<BannerItem>,
    currentPosition: Int = 0,
    val banner: Banner<BannerItem, BannerImageAdapter>,
) : RecyclerView.Adapter<BannerIndicatorAdapter.IndicatorViewHolder>() {

    companion object {
        @JvmStatic
        fun onIndicatorClick(adapter: BannerIndicatorAdapter, position: Int, v: View) {
            Analytics.onEvent("BannerIndicatorClick")
            // The page index is one above the indicator index, so tapping indicator 0 shows banner
            // page 1.
            adapter.banner.setCurrentItem(position + 1)
        }
    }

    private var selectedPosition = currentPosition

    inner class IndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
        val container = itemView.findViewById<FrameLayout>(R.id.container)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): IndicatorViewHolder {
        val v = ItemGuideBannerIndicatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IndicatorViewHolder(v.root)
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title

        // iconRes is drawn left of the title at its intrinsic size, and the zeros leave the other
        // three sides without a drawable.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        // The listener captures the position at bind time. Rows are rebound through
        // notifyItemChanged when the selection moves.
        holder.container!!.setOnClickListener {
            onIndicatorClick(this, position, it)
        }

        if (position == selectedPosition) {
            holder.container!!.isSelected = true
        } else {
            holder.container!!.isSelected = false
        }
    }

    override fun getItemCount(): Int = items.size

    fun setSelectedPosition(selectedPosition: Int) {
        val oldPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // Both rows are notified so the old one loses its selected state and the new one gains it.
        // For example, moving from 2 to 0 rebinds rows 2 and 0.
        notifyItemChanged(oldPosition)
        notifyItemChanged(this.selectedPosition)
    }

}
