/*
 * Plays the closing animation of guide step 3. It animates the flag view, then plays the top
 * Lottie file once at normal speed. Guide3FlagHideAction is passed as the onEnd callback of
 * AnimationUtil.animateViews.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import com.calsavik.calendartime.AnimationUtil
import kotlin.jvm.internal.Lambda

internal class Guide3AnimationAction(
    private val activity: SplashGuideActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        AnimationUtil.animateView(SplashGuideActivity.getBindingOf(activity).guide3Flag)
        SplashGuideActivity.getBindingOf(activity).guide3TopLottie.setAnimation("guide_step3_3_top.json")
        SplashGuideActivity.getBindingOf(activity).guide3TopLottie.speed = 1f
        // A repeat count of 0 plays the animation once, with no repeats.
        SplashGuideActivity.getBindingOf(activity).guide3TopLottie.repeatCount = 0
        SplashGuideActivity.getBindingOf(activity).guide3TopLottie.playAnimation()
        AnimationUtil.animateViews(listOf(SplashGuideActivity.getBindingOf(activity).guide3TopLottie), onEnd = Guide3FlagHideAction(activity))
    }
}
