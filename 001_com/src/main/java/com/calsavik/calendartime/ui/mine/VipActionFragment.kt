package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ViewAnimUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.databinding.FragmentVipActionBinding

/**
 * A/B group-B VIP page: the activity price card (masked price revealed on tap); paying goes on through StartVipFragment.
 */
class VipActionFragment(var permission: VipPopupSource? = null, var fromPage: Int? = null) : BaseVipFragment() {

    private var binding: FragmentVipActionBinding? = null
    private var priceShown = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVipActionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        Analytics.onEvent("710VIPActPageB")
        BottomMarginAdjuster(this).invoke(ScreenUtils.navigationBarHeight)
        b.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        b.layoutMasks.setOnClickListener { if (priceShown) PriceDialogSetup(this).invoke() }
        b.bottomBuy.setOnClickListener {
            ClearAnimationAction(this).invoke()
            StartVipFragment(permission, fromPage).show(parentFragmentManager, "vipDialog")
            dismissAllowingStateLoss()
        }
        view.post(FragmentResetAction(this))
    }

    override fun onDestroyView() {
        ClearAnimationAction(this).invoke()
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun binding(fragment: VipActionFragment): FragmentVipActionBinding? = fragment.binding

        fun setPriceShown(fragment: VipActionFragment, shown: Boolean) {
            fragment.priceShown = shown
        }

        fun startBadgeBounce(fragment: VipActionFragment) {
            fragment.binding?.vipActionBtnType2?.let { ViewAnimUtils.scaleLoop(it, 1f, 1.08f, 600L) }
        }

        fun startEntranceAnimation(fragment: VipActionFragment) {
            val content = fragment.binding?.contentView ?: return
            content.startAnimation(TranslateAnimation(0f, 0f, content.height.toFloat(), 0f).apply { duration = 300L })
        }
    }
}
