/*
 * Click handler for the second step of the week view guide. It closes the guide if one was
 * captured, clears FunctionalGuideManager's shared state, opens the drag-delete guide on the
 * captured view and logs the step. The onDismiss callback is handed to the new guide and is also
 * run directly once that guide has been requested.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class WeekViewSecondStepListener extends Lambda implements Function1 {
    public final Activity val$activity;
    public final GuideView val$guideView;
    public final Function0<Unit> val$onDismiss;
    public final View val$view;

    public WeekViewSecondStepListener(GuideView guideView, Activity activity, View view, Function0<Unit> function0) {
        super(1);
        this.val$guideView = guideView;
        this.val$activity = activity;
        this.val$view = view;
        this.val$onDismiss = function0;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GuideView guideView = this.val$guideView;
        // A null guideView is skipped; the shared state is reset either way.
        if (guideView != null) {
            guideView.dismiss();
        }
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.showDragDeleteGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$view, this.val$onDismiss);
        // Runs only after the next guide is requested, and val$onDismiss must be non-null, since
        // it is called without a check.
        this.val$onDismiss.invoke();
        Analytics.onEvent("Weekviewguide", "第二步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
