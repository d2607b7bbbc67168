/*
 * Handles the skip tap on the view sidebar guide. It dismisses the held GuideView, resets the
 * manager's current guide and dismiss action, and records the VIEW_SIDEBAR key, the same key the
 * finish handler records. It then logs the event.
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
 * 查看边栏引导"跳过"点击回调
 */

public final class ViewSidebarSkipClick extends Lambda implements Function1 {
    public final GuideView guideView;

    public ViewSidebarSkipClick(GuideView guideView) {
        super(1);
        this.guideView = guideView;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // This is used without a null check, so guideView must be non-null.
        this.guideView.dismiss();
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("VIEW_SIDEBAR");
        Analytics.onEvent("ViewSidemenubarLead", "跳过");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
