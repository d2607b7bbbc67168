package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.AnimationUtil
import kotlin.jvm.internal.Lambda

internal class Guide3AnimationAction(
    private val activity: SplashGuideActivity
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Animates the flag, then plays the top animation once; the guide-3 layout is hidden only when
     * animateViews reports that the top view has finished.
     */
    override fun invoke() {
        AnimationUtil.animateView(SplashGuideActivity.getBindingOf(activity).guide3Flag)
        SplashGuideActivity.getBindingOf(activity).guide3ResultCurve.setAnimation("guide_step3_3_top.json")
        SplashGuideActivity.getBindingOf(activity).guide3ResultCurve.speed = 1f
        SplashGuideActivity.getBindingOf(activity).guide3ResultCurve.repeatCount = 0
        SplashGuideActivity.getBindingOf(activity).guide3ResultCurve.playAnimation()
        AnimationUtil.animateViews(listOf(SplashGuideActivity.getBindingOf(activity).guide3ResultCurve), onEnd = Guide3FlagHideAction(activity))
    }
}
