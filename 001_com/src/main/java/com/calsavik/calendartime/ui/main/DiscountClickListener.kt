/*
 * Handles a tap on the discount dialog's buy button. It logs the click and stops the countdown and
 * the button animation. It then lifts the discount view out of the dialog and puts it on the
 * activity window at the same screen height. The activity animates that view, and
 * DiscountShowAction runs when that animation finishes.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.TopBannerItem
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.youth.banner.Banner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BannerItem
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.databinding.DialogGuideStep4WealBinding

class DiscountClickListener(
    private val timerHolder: RefHolders.Holder<android.os.CountDownTimer?>,
    private val binding: DialogGuideStep4WealBinding,
    private val dialog: AlertDialog,
    private val activity: SplashGuideActivity,
    private val adapterHolder: RefHolders.Holder<VipContentAdapter>,
    private val adapter: BannerTopImageAdapter,
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.onEvent("BFrontDiscountClick81", "立即领取")
        // The holder is empty when no countdown was started because the deadline had already
        // passed.
        timerHolder.value?.cancel()
        binding.vipBuy.clearAnimation()
        // The screen position must be read while the view is still attached, before it is removed
        // below.
        val location = IntArray(2)
        binding.vipDiscount.getLocationOnScreen(location)
        val layout = binding.vipDiscount
        // A view that still has a parent cannot be added to another one, so it is detached before
        // going into the decor view.
        binding.rootLayout.removeView(layout)
        dialog.dismiss()
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the vertical position is kept and the view is centred horizontally; for example, a
        // screen y of 640 becomes a top margin of 640.
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.topMargin = location[1]
        layout.layoutParams = layoutParams
        (activity.window.decorView as? ViewGroup)?.addView(layout)

        activity.animateToVipDiscountInstance(
            layout,
            DiscountShowAction(layout, activity, adapterHolder, adapter, banner)
        )
    }
}
