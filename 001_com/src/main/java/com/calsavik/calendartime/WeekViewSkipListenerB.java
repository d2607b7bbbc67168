/*
 * Click handler for skipping the week view guide, with the same steps as WeekViewSkipListener
 * except that the dismiss action is cleared last, after the pending callback. It closes the guide,
 * clears the current guide, records OTHER_VIEW, runs onDismiss, runs and drops the pending dismiss
 * callback, then logs.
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

public final class WeekViewSkipListenerB extends Lambda implements Function1 {
    public final GuideView val$guideView;
    public final Function0<Unit> val$onDismiss;

    public WeekViewSkipListenerB(GuideView guideView, Function0<Unit> function0) {
        super(1);
        this.val$guideView = guideView;
        this.val$onDismiss = function0;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GuideView guideView = this.val$guideView;
        if (guideView != null) {
            guideView.dismiss();
        }
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
        this.val$onDismiss.invoke();
        // Unlike in WeekViewSkipListener, the dismiss action is still set while the pending
        // callback runs. The pending callback runs only when one is stored and is cleared right
        // after, so it fires once per stored value.
        Function0<Unit> pendingDismiss = FunctionalGuideManager.getPendingDismiss();
        if (pendingDismiss != null) {
            pendingDismiss.invoke();
        }
        FunctionalGuideManager.setPendingDismiss(null);
        FunctionalGuideManager.setDismissAction(null);
        Analytics.onEvent("Weekviewguide", "跳过");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
