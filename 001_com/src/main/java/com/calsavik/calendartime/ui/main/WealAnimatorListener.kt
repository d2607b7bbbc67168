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
        binding.c.visibility = View.GONE
        binding.n.visibility = View.VISIBLE
        binding.n.alpha = 0f
        binding.n.scaleX = 0f
        binding.n.scaleY = 0f
        binding.m.alpha = 0f
        binding.b.alpha = 0f
        binding.b.scaleX = 1.1f
        binding.b.scaleY = 1.1f
        binding.d.alpha = 0f
        binding.d.scaleX = 1.1f
        binding.d.scaleY = 1.1f
        binding.n.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        SplashGuideActivity.pulseViewAnim(activity, binding.m)
        binding.b.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.d.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.m.animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(120)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        val timerHolder = RefHolders.Holder<android.os.CountDownTimer?>()
        if (activity.timestamp > System.currentTimeMillis()) {
            val remaining = activity.timestamp - System.currentTimeMillis()
            timerHolder.value = WealCountdownTimer(binding, remaining).start()
        }

        binding.m.setOnClickListener(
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
