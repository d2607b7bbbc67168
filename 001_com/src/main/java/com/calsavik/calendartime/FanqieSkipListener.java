/*
 * Click handler for skipping the Fanqie guide. It closes the guide, clears shared state and marks
 * TomaoGuide as shown. It then runs and discards the pending dismiss callback held by
 * FunctionalGuideManager before logging the skip.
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

public final class FanqieSkipListener extends Lambda implements Function1 {
    public final GuideView val$guideView;

    public FanqieSkipListener(GuideView guideView) {
        super(1);
        this.val$guideView = guideView;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GuideView guideView = this.val$guideView;
        if (guideView != null) {
            guideView.dismiss();
        }
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("TomaoGuide");
        FunctionalGuideManager.setDismissAction(null);
        // The callback is read into a local and cleared only after it runs, so it fires at most
        // once from here; when none is pending, the call is skipped.
        Function0<Unit> pendingDismiss = FunctionalGuideManager.getPendingDismiss();
        if (pendingDismiss != null) {
            pendingDismiss.invoke();
        }
        FunctionalGuideManager.setPendingDismiss(null);
        Analytics.onEvent("fanqiezhognLead", "跳过");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
