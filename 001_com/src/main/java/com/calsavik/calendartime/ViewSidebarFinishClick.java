/*
 * Handles the finish tap on the view sidebar guide. It dismisses the held GuideView, records the
 * VIEW_SIDEBAR key, resets the manager's current guide and dismiss action, and logs the event.
 * ViewSidebarSkipClick records the same key, but only after the reset.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

/**
 * 查看边栏引导"完成"点击回调
 */

public final class ViewSidebarFinishClick extends Lambda implements Function1 {
    public final GuideView guideView;

    public ViewSidebarFinishClick(GuideView guideView) {
        super(1);
        this.guideView = guideView;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // guideView has no null check, so it must be non-null.
        this.guideView.dismiss();
        FunctionalGuideManager.getGuideStore().markGuideShown("VIEW_SIDEBAR");
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        Analytics.onEvent("ViewSidemenubarLead", "完成");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
