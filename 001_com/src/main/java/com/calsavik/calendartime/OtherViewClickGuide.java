/*
 * Handles the finish tap on the week-view guide by closing that guide and resetting the shared
 * guide state reached through FunctionalGuideManager's static accessors. It dismisses its
 * GuideView if one is set, resets the current guide, records the OTHER_VIEW key, runs onComplete,
 * clears the dismiss action, then runs and clears any pending dismiss before logging the event.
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
 * 周视图引导"完成"点击回调
 */

public final class OtherViewClickGuide extends Lambda implements Function1 {
    public final GuideView guideView;
    public final Function0<Unit> onComplete;

    public OtherViewClickGuide(GuideView guideView, Function0<Unit> onComplete) {
        super(1);
        this.guideView = guideView;
        this.onComplete = onComplete;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GuideView currentGuide = this.guideView;
        // A null guideView is tolerated here, and the state reset below still runs.
        if (currentGuide != null) {
            currentGuide.dismiss();
        }

        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
        this.onComplete.invoke();
        FunctionalGuideManager.setDismissAction(null);
        // The pending dismiss is read after onComplete has run, so one installed by that callback
        // also fires. Setting it to null afterwards keeps a later tap from running it again.
        Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
        if (pendingDismiss != null) {
            pendingDismiss.invoke();
        }

        FunctionalGuideManager.setPendingDismiss(null);
        Analytics.onEvent("Weekviewguide", "完成");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
