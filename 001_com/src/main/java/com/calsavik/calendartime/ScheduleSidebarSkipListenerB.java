/*
 * Click handler for skipping the schedule sidebar guide. It does the same steps as
 * ScheduleSidebarSkipListener, except that the dismiss action is cleared before SCHEDULE_SIDEBAR
 * is marked shown. It closes the guide, resets shared state, records the guide, logs the skip,
 * removes the getFirstBasicFunctionsGuide key from SpManager and posts a refresh event for the
 * last splash dialog.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public final class ScheduleSidebarSkipListenerB extends Lambda implements Function1 {
    public final GuideView val$guideView;

    public ScheduleSidebarSkipListenerB(GuideView guideView) {
        super(1);
        this.val$guideView = guideView;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // guideView must be non-null; it is dismissed without a check.
        this.val$guideView.dismiss();
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("SCHEDULE_SIDEBAR");
        Analytics.onEvent("ScheduleSidemenubarGuid", "跳过");
        SpManager.INSTANCE.removeKey(SpManager.INSTANCE.getFirstBasicFunctionsGuide());
        EventBus.getDefault().post(new SplashDialogRefreshEvent(SplashDialogManager.INSTANCE.getLastDialog(), false));
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
