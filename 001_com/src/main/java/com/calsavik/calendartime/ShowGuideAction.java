/*
 * Holds an activity and a view and, when invoked as a no-argument Kotlin function, calls
 * FunctionalGuideManager's showTargetGuide with them at once. Unlike DelayedGuideAction, there is
 * no delay and no null check.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideAction extends Lambda implements Function0 {
    public final Activity val$activity;
    public final View val$view;

    public ShowGuideAction(Activity activity, View view) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        FunctionalGuideManager.instance.showTargetGuide(this.val$activity, this.val$view);
    }
}
