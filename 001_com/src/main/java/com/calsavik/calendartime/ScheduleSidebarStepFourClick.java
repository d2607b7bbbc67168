/*
 * Moves the schedule sidebar guide on from its fourth step. It closes the held GuideView, resets
 * the manager's current guide and dismiss action, and asks viewFinder for the view with key 5. If
 * a view comes back, it shows the sidebar setting guide on that view and logs the step.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

/**
 * 日程边栏引导 - 第四步点击回调
 */

public final class ScheduleSidebarStepFourClick extends Lambda implements Function1 {
    public final GuideView guideView;
    public final Function1<Integer, View> viewFinder;
    public final Activity activity;

    public ScheduleSidebarStepFourClick(GuideView guideView, Function1<? super Integer, ? extends View> viewFinder,
            Activity activity) {
        super(1);
        this.guideView = guideView;
        this.viewFinder = (Function1<Integer, View>) viewFinder;
        this.activity = activity;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.guideView.dismiss();
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        View target = this.viewFinder.invoke(5);
        // With no target the method returns right after the reset. The flow then ends with no next
        // guide shown and no analytics event logged.
        if (target == null) return;
        FunctionalGuideManager.showSidebarSettingGuideStatic(manager, this.activity, target);
        Analytics.onEvent("ScheduleSidemenubarGuid", "第四步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
