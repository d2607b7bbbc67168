/*
 * When the watched animation ends, it swaps the Lottie view for the discount card and plays its
 * entrance. The card scales up from nothing. After 120 ms the title and price shrink from 110%
 * while fading in, and the buy button fades in and pulses. A countdown starts if the activity's
 * timestamp is still in the future. The buy button then gets a click listener that shares the
 * timer holder, so a tap can cancel the timer.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.TopBannerItem
import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import com.youth.banner.Banner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BannerItem
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.databinding.DialogGuideStep4WealBinding

class WealAnimatorListener(
    private val binding: DialogGuideStep4WealBinding,
    private val activity: SplashGuideActivity,
    private val dialog: AlertDialog,
    private val adapterHolder: RefHolders.Holder<VipContentAdapter>,
    private val adapter: BannerTopImageAdapter,
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        Analytics.onEvent("BFrontDiscountShow81")
        binding.guide4LottieAnimation.visibility = View.GONE
        binding.vipDiscount.visibility = View.VISIBLE
        // Each view gets its starting values here, before its animate() call, so every animation
        // runs from these values to the targets set below.
        binding.vipDiscount.alpha = 0f
        binding.vipDiscount.scaleX = 0f
        binding.vipDiscount.scaleY = 0f
        binding.vipBuy.alpha = 0f
        binding.cvTitleContent.alpha = 0f
        binding.cvTitleContent.scaleX = 1.1f
        binding.cvTitleContent.scaleY = 1.1f
        binding.llPriceContent.alpha = 0f
        binding.llPriceContent.scaleX = 1.1f
        binding.llPriceContent.scaleY = 1.1f
        binding.vipDiscount.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        // The pulse is started at once, while the button is still transparent; its fade-in begins
        // after 120 ms.
        SplashGuideActivity.pulseViewAnim(activity, binding.vipBuy)
        binding.cvTitleContent.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.llPriceContent.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.vipBuy.animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        // The holder stays empty when the timestamp has already passed, so no timer runs and the
        // time fields keep their current text.
        val timerHolder = RefHolders.Holder<android.os.CountDownTimer?>()
        if (activity.timestamp > System.currentTimeMillis()) {
            // Example: a timestamp 90 minutes ahead gives 5,400,000 ms remaining.
            val remaining = activity.timestamp - System.currentTimeMillis()
            timerHolder.value = WealCountdownTimer(binding, remaining).start()
        }

        // The listener gets the holder rather than the timer, so it sees null when no countdown
        // was started.
        binding.vipBuy.setOnClickListener(
            DiscountClickListener(
                timerHolder,
                binding,
                dialog,
                activity,
                adapterHolder,
                adapter,
                banner
            )
        )
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
