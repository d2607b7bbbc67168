/*
 * Click handler for the second step of the schedule sidebar guide. It closes the current guide and
 * clears FunctionalGuideManager's shared state. It then asks the finder for the view at index 3
 * and, if one exists, schedules the sidebar add guide on it and logs the step. The finder maps an
 * index to a view or null and is passed on so later steps can look up their own targets.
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

public final class ScheduleSecondStepListener extends Lambda implements Function1 {
    public final Activity val$activity;
    public final Function1<Integer, View> val$finder;
    public final GuideView val$guideView;

    /**
     * Target of the posted task; the null checks use the quoted names in their messages, then the
     * call goes to the shared manager instance.
     */
    public static final void showSidebarAddGuide(Activity activity, View view, Function1 function1) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(view, "$targetView");
        Intrinsics.checkNotNullParameter(function1, "$onNext");
        FunctionalGuideManager.showSidebarAddGuideStatic(FunctionalGuideManager.instance, activity, view, function1);
    }

    public ScheduleSecondStepListener(GuideView guideView, Function1<? super Integer, ? extends View> function1, Activity activity) {
        super(1);
        this.val$guideView = guideView;
        this.val$finder = (Function1<Integer, View>) function1;
        this.val$activity = activity;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // guideView is dereferenced without a check, so it must be non-null.
        this.val$guideView.dismiss();
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        // When the finder returns null, nothing further happens: the guide stays closed and the
        // step is not logged.
        View view2 = this.val$finder.invoke(3);
        if (view2 != null) {
            // wait briefly so the target view is laid out before the next step is shown
            view2.postDelayed(() -> showSidebarAddGuide(this.val$activity, view2, this.val$finder), 100);
            Analytics.onEvent("ScheduleSidemenubarGuid", "第二步");
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
