/*
 * Provides the banner's pages as plain image views. onCreateHolder builds a full-size ImageView
 * for each page, and onBindView loads each item's imageUrl into it with Glide.
 */
package com.calsavik.calendartime.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.calsavik.calendartime.BannerItem

class BannerImageAdapter(data: MutableList<BannerItem>) :
    BannerAdapter<BannerItem, BannerImageAdapter.BannerViewHolder>(data) {

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes the bare ImageView as the holder's root
         * view.
         */
        val imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // CENTER_CROP fills the whole page, cropping the image where its aspect ratio
            // differs.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerItem, position: Int, size: Int) {
        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // page shows only its new item's image.
        Glide.with(holder.itemView)
            .load(data.imageUrl)
            .into(holder.imageView)
    }
}
