package com.calsavik.calendartime.ui.mine

import android.view.ViewGroup

internal class BottomMarginAdjuster(private val fragment: VipActionFragment) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        VipActionFragment.binding(fragment)?.svContent?.let { view ->
            val layout = view.layoutParams as ViewGroup.MarginLayoutParams
            // svContent and discountPriceLayout accumulate the offset on each call, so repeated calls keep shifting them.
            layout.bottomMargin += offset
            view.layoutParams = layout
        }

        VipActionFragment.binding(fragment)?.discountPriceLayout?.let { view ->
            val layout2 = view.layoutParams as ViewGroup.MarginLayoutParams
            layout2.bottomMargin += offset
            view.layoutParams = layout2
        }

        VipActionFragment.binding(fragment)?.bottomBuy?.let { view ->
            val layout3 = view.layoutParams as ViewGroup.MarginLayoutParams
            // bottomBuy is assigned rather than incremented, so it always equals the latest offset.
            layout3.bottomMargin = offset
            view.layoutParams = layout3
        }
    }
}
