/*
 * Builds the guide's top banner pages, each showing an item's image resource and title. bindItem
 * additionally plays the item's Lottie animation, or loads its fallback image with Glide. It does
 * this only while currentPosition is not 0.
 */
package com.calsavik.calendartime.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.calsavik.calendartime.TopBannerItem
import com.calsavik.calendartime.databinding.ItemGuideTopBannerBinding

class BannerTopImageAdapter(data: MutableList<TopBannerItem>) :
    BannerAdapter<TopBannerItem, BannerTopImageAdapter.BannerViewHolder>(data) {

    /**
     * Read on every bind, and nothing in this class changes it, so whoever sets it decides whether
     * later binds get the animated content.
     */
    var currentPosition = 0

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGuideTopBannerBinding.bind(view)

        fun bindItem(topBannerItem: TopBannerItem) {
            binding.bannerImage.setImageResource(topBannerItem.imageRes)
            binding.tvTitle6.text = topBannerItem.title

            if (currentPosition != 0) {
                if (!topBannerItem.animationFile.isNullOrEmpty()) {
                    // Cancelling first stops any animation still running in this reused view
                    // before the new file is set. With repeatCount 0 and speed 1 the animation
                    // plays once at normal speed.
                    binding.lottieAnimation.cancelAnimation()
                    binding.bannerImage.visibility = View.GONE
                    binding.lottieAnimation.visibility = View.VISIBLE
                    binding.lottieAnimation.setAnimation(topBannerItem.animationFile)
                    binding.lottieAnimation.speed = 1f
                    binding.lottieAnimation.repeatCount = 0

                    binding.lottieAnimation.playAnimation()
                } else if (topBannerItem.fallbackImageRes != 0) {
                    binding.lottieAnimation.visibility = View.GONE
                    binding.bannerImage.visibility = View.VISIBLE
                    Glide.with(binding.root.context)
                        .load(topBannerItem.fallbackImageRes)
                        .into(binding.bannerImage)
                }

            }
        }
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: TopBannerItem,
        position: Int,
        size: Int
    ) {
        holder.bindItem(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            ItemGuideTopBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }
}
