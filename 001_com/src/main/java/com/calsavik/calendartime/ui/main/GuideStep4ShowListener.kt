/*
 * When the step 4 offer dialog appears, binds its root view, fills the price panel from the given
 * Price, and starts the entrance Lottie animation. The dialog, activity, VIP adapter holder and
 * banner go to WealAnimatorListener, which reacts to that animation.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.TopBannerItem
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.youth.banner.Banner
import com.calsavik.calendartime.BannerItem
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipPriceHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.databinding.DialogGuideStep4WealBinding

internal class GuideStep4ShowListener(
    private val dialog: AlertDialog,
    private val price: Price,
    private val activity: SplashGuideActivity,
    private val vipHolder: RefHolders.Holder<VipContentAdapter>,
    private val adapter: BannerTopImageAdapter,
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // The dialog layout must contain root_view, or the non-null assertion throws.
        val view = dialog.findViewById<View>(R.id.root_view)!!
        val binding = DialogGuideStep4WealBinding.bind(view)
        // Sizes the price panel to the full screen width and height.
        val lp = FrameLayout.LayoutParams(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())
        binding.llPriceContent.layoutParams = lp

        binding.tvTitle.text = VipPriceHelper.getPlanName(price.priceKey)
        val dis = "¥${price.price}"
        val spannableString = SpannableString(dis)
        val tf = Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
        binding.tvPrice.typeface = tf
        val sizeSpan = AbsoluteSizeSpan(32, true)
        // Only the first character, the currency sign, is set to 32 dp. For "¥18", the "18" keeps
        // the view's own text size.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrice.text = spannableString
        // A price that does not parse as a number counts as 0.0 when the original price is
        // computed.
        binding.tvOldPrice.text = VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0).toString()
        binding.tvOldPrice.paint.apply {
            isStrikeThruText = true
        }
        binding.tvOldPrice.typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
        // The saving text is the original price minus the current price, shown after 省.
        binding.tvPriceDif.text = "省${VipActionManager.subtractPrices(VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0).toString(), price.price)}"

        // 配置入场动画 lottie
        binding.guide4LottieAnimation.setAnimation("guide_step4.json")
        binding.guide4LottieAnimation.speed = 1f
        binding.guide4LottieAnimation.repeatCount = 0
        binding.guide4LottieAnimation.addAnimatorListener(WealAnimatorListener(binding, activity, dialog, vipHolder, adapter, banner))
        binding.guide4LottieAnimation.playAnimation()
    }
}
