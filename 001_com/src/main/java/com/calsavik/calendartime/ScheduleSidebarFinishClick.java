/*
 * Handles the finish tap on the schedule sidebar guide. It closes the guide, resets the manager's
 * current guide and dismiss action, and records the SCHEDULE_SIDEBAR key. It then logs the event,
 * removes the first basic-functions preference key and posts a SplashDialogRefreshEvent on the
 * default EventBus. ScheduleSidebarSkipClick does the same steps and differs only in the analytics
 * label.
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

/**
 * 日程边栏引导"完成"点击回调
 */

public final class ScheduleSidebarFinishClick extends Lambda implements Function1 {
    public final GuideView guideView;

    public ScheduleSidebarFinishClick(GuideView guideView) {
        super(1);
        this.guideView = guideView;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // guideView is used without a null check, so it must be non-null.
        this.guideView.dismiss();
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("SCHEDULE_SIDEBAR");
        Analytics.onEvent("ScheduleSidemenubarGuid", "完成");
        SpManager spManager = SpManager.INSTANCE;
        spManager.removeKey(spManager.getFirstBasicFunctionsGuide());
        EventBus.getDefault().post(new SplashDialogRefreshEvent(SplashDialogManager.INSTANCE.getLastDialog(), false));
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
