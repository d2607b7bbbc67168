/*
 * Drives the repeat of the VIP scale animation loop. It runs for 4500 ms, ticking every 1000 ms
 * with no work per tick. On finish it asks VipActionManager to start the three-view sequence
 * again, but only while a first animation task is still registered.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

public final class ScaleCountdownTimer extends CountDownTimer {
    public final Context context;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    
    public ScaleCountdownTimer(Context context, View firstView, View secondView, View thirdView) {
        super(4500L, 1000L);
        this.context = context;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
    }
    
    /**
     * 动画任务未被取消时重新开始一轮动画
     */
    @Override
    public void onFinish() {
        // cancelPendingAnimations nulls this field, so a null here means the loop was stopped and
        // must not be revived.
        if (VipActionManager.getFirstAnimTask() == null) {
            return;
        }
        VipActionManager.INSTANCE.startAnimationSequence(context, firstView, secondView, thirdView);
    }
}
