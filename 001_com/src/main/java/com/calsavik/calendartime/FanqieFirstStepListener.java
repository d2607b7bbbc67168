/*
 * Click handler for the first step of the Fanqie guide. It closes the guide if one was captured,
 * clears FunctionalGuideManager's current guide and dismiss action, opens the pomodoro setting
 * guide on the captured view and logs the step under fanqiezhognLead.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class FanqieFirstStepListener extends Lambda implements Function1 {
    public final Activity val$activity;
    public final GuideView val$guideView;
    public final View val$view;

    public FanqieFirstStepListener(GuideView guideView, Activity activity, View view) {
        super(1);
        this.val$guideView = guideView;
        this.val$activity = activity;
        this.val$view = view;
    }

    /**
     * Only the tapped view is null-checked; the next guide is anchored on the captured view, not
     * on the one tapped.
     */
    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GuideView guideView = this.val$guideView;
        if (guideView != null) {
            guideView.dismiss();
        }
        // Both shared fields are cleared before the next guide opens, so it starts with no
        // leftover guide or dismiss action.
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.showPomodoroSetGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$view);
        Analytics.onEvent("fanqiezhognLead", "第一步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
