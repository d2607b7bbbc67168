/*
 * Click handler for the third step of the schedule sidebar guide. After closing the current guide
 * and clearing shared state, it shows the template guide on finder index 4 for user type B, and
 * the setting guide on index 5 otherwise. Only the template branch passes the finder on for
 * further steps.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;
import com.calsavik.calendartime.utils.PayChannelType;

import kotlin.Unit;

public final class ScheduleThirdStepListener extends Lambda implements Function1 {
    public final Activity val$activity;
    public final Function1<Integer, View> val$finder;
    public final GuideView val$guideView;

    public ScheduleThirdStepListener(GuideView guideView, Function1<? super Integer, ? extends View> function1, Activity activity) {
        super(1);
        this.val$guideView = guideView;
        this.val$finder = (Function1<Integer, View>) function1;
        this.val$activity = activity;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.val$guideView.dismiss();
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        // the next step depends on the current user type
        if (new AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
            View view2 = this.val$finder.invoke(4);
            if (view2 != null) {
                FunctionalGuideManager.showSidebarTemplateGuideStatic(FunctionalGuideManager.instance, this.val$activity, view2, this.val$finder);
            } else {
                // With no target view the handler returns here, so nothing is logged, although the
                // guide is already closed and the shared state cleared.
                return;
            }
        } else {
            View view3 = this.val$finder.invoke(5);
            if (view3 != null) {
                FunctionalGuideManager.showSidebarSettingGuideStatic(FunctionalGuideManager.instance, this.val$activity, view3);
            } else {
                return;
            }
        }
        Analytics.onEvent("ScheduleSidemenubarGuid", "第三步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
