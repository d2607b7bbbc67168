/*
 * Drives the indicator row of the guide's top banner, selecting pages on tap while pausing the
 * banner's auto-loop. A tap stops looping, jumps the banner to the matching page and schedules
 * resumeAutoLoop 500 ms later. resumeAutoLoop restarts looping only if the hosting
 * SplashGuideActivity is still alive. setSelectedPosition moves the selected state between rows.
 */
package com.calsavik.calendartime.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TopBannerItem
import com.calsavik.calendartime.databinding.ItemGuideTopBannerIndicatorBinding

/**
 * 功能引入指示器适配器
 */
class BannerTopIndicatorAdapter(
    val activity: SplashGuideActivity,
    val items: List<TopBannerItem>,
    currentPosition: Int = 0,
    val banner: Banner<TopBannerItem, BannerTopImageAdapter>,
) : RecyclerView.Adapter<BannerTopIndicatorAdapter.IndicatorViewHolder>() {

    companion object {
        @JvmStatic
        fun onIndicatorClick(adapter: BannerTopIndicatorAdapter, position: Int, v: View) {
            // Looping is switched off and stopped before the jump, so the loop timer cannot move
            // the page while the tapped page is being shown.
            adapter.banner.isAutoLoop(false)
            adapter.banner.stop()
            // Indicator n maps to banner page n + 1, so indicator 0 shows page 1.
            adapter.banner.setCurrentItem(position + 1)
            ThreadUtils.postDelayed({
                resumeAutoLoop(adapter)
            }, 500)
        }

        @JvmStatic
        fun resumeAutoLoop(adapter: BannerTopIndicatorAdapter) {
            // The delayed call can run after the activity has gone, and in that case it returns
            // without touching the banner.
            if (!ActivityStateUtil.isActivityAlive(adapter.activity)) {
                return
            }
            adapter.banner.isAutoLoop(true)
            adapter.banner.start()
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
        val v = ItemGuideTopBannerIndicatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IndicatorViewHolder(v.root)
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title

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
        // Rebinds the old row and the new row. When the two positions are equal, the same row is
        // notified twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(this.selectedPosition)
    }

}
