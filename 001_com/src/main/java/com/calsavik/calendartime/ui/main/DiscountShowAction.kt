/*
 * Runs after the discount view's move animation. It logs the show event and removes the floating
 * view. It then refreshes the member animation and the privilege list, and sets the first VIP
 * content item to the activity's timestamp with animation state 1. Finally it selects banner item
 * 1 and restarts the banner loop 500 ms later.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.TopBannerItem
import android.widget.FrameLayout
import android.view.ViewGroup
import com.youth.banner.Banner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BannerItem
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ThreadUtils

class DiscountShowAction(
    private val layout: FrameLayout,
    private val activity: SplashGuideActivity,
    private val adapterHolder: RefHolders.Holder<VipContentAdapter>,
    private val adapter: BannerTopImageAdapter,
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : Function0<Unit> {
    override fun invoke() {
        Analytics.onEvent("BFrontShow81")
        (layout.rootView as? ViewGroup)?.removeView(layout)
        SplashGuideActivity.playJoinedMemberAnim(activity)
        SplashGuideActivity.refreshPrivilegeList(activity)
        adapterHolder.value.endTime = activity.timestamp
        adapterHolder.value.animationState = 1
        adapterHolder.value.notifyItemChanged(0)
        adapter.currentPosition = 1
        adapter.notifyItemChanged(1)
        ThreadUtils.postDelayed(
            BannerLoopStarter(banner),
            500
        )
    }
}
