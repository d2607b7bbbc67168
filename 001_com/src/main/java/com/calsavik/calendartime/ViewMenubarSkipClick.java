/*
 * Handles the skip tap on the view menu-bar guide. It dismisses the held GuideView if there is
 * one, resets the manager's current guide, records the VIEW_SIDEBAR_BUTTON key and clears the
 * dismiss action. It then runs and clears any pending dismiss before logging the event. It follows
 * OtherViewClickGuide but has no completion callback.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

/**
 * 查看菜单栏引导"跳过"点击回调
 */

public final class ViewMenubarSkipClick extends Lambda implements Function1 {
    public final GuideView guideView;

    public ViewMenubarSkipClick(GuideView guideView) {
        super(1);
        this.guideView = guideView;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GuideView currentGuide = this.guideView;
        if (currentGuide != null) {
            currentGuide.dismiss();
        }

        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("VIEW_SIDEBAR_BUTTON");
        FunctionalGuideManager.setDismissAction(null);
        // The pending dismiss is set to null after it runs, which keeps a later tap from running
        // the same action again.
        Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
        if (pendingDismiss != null) {
            pendingDismiss.invoke();
        }

        FunctionalGuideManager.setPendingDismiss(null);
        Analytics.onEvent("ViewMenubarLead", "跳过");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
