/*
 * Click handler for skipping the schedule sidebar guide. It closes the guide, clears the current
 * guide, records SCHEDULE_SIDEBAR as shown, clears the dismiss action and logs the skip.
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

public final class ScheduleSidebarSkipListener extends Lambda implements Function1 {
    public final GuideView val$guideView;

    public ScheduleSidebarSkipListener(GuideView guideView) {
        super(1);
        this.val$guideView = guideView;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // guideView must be non-null, since it is dismissed without a check.
        this.val$guideView.dismiss();
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("SCHEDULE_SIDEBAR");
        FunctionalGuideManager.setDismissAction(null);
        Analytics.onEvent("ScheduleSidemenubarGuid", "跳过");
        // The key returned by getFirstBasicFunctionsGuide is removed, then a refresh event for
        // SplashDialogManager's last dialog, with the flag false, is posted on the default
        // EventBus.
        SpManager.INSTANCE.removeKey(SpManager.INSTANCE.getFirstBasicFunctionsGuide());
        EventBus.getDefault().post(new SplashDialogRefreshEvent(SplashDialogManager.INSTANCE.getLastDialog(), false));
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
