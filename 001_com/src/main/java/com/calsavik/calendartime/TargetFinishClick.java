/*
 * Handles the finish tap on the target guide. It records the TARGET key, dismisses the held
 * GuideView, resets the manager's current guide and dismiss action, and logs the event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class TargetFinishClick extends Lambda implements Function1 {
    public final GuideView guideView;

    public TargetFinishClick(GuideView guideView) {
        super(1);
        this.guideView = guideView;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Here the key is recorded before the dismiss, so it is already stored even if dismiss
        // throws.
        FunctionalGuideManager.getGuideStore().markGuideShown("TARGET");
        this.guideView.dismiss();
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        Analytics.onEvent("Punchingguide", "完成");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
