/*
 * Click handler for the first step of the schedule sidebar guide. It closes the current guide and
 * clears FunctionalGuideManager's shared state. It then opens the sidebar project guide on the
 * view the finder returns for index 2, passing the finder along, and logs the step.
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

public final class ScheduleSidebarFirstStepListener extends Lambda implements Function1 {
    public final Activity val$activity;
    public final Function1<Integer, View> val$finder;
    public final GuideView val$guideView;

    public ScheduleSidebarFirstStepListener(GuideView guideView, Activity activity, Function1<? super Integer, ? extends View> function1) {
        super(1);
        this.val$guideView = guideView;
        this.val$activity = activity;
        this.val$finder = (Function1<Integer, View>) function1;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.val$guideView.dismiss();
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        // Unlike the second and third steps, the looked-up view is passed on without a null check,
        // and the step is logged whatever the finder returns.
        FunctionalGuideManager.showSidebarProjectGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$finder.invoke(Integer.valueOf(2)), this.val$finder);
        Analytics.onEvent("ScheduleSidemenubarGuid", "第一步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
