/*
 * Defers the sidebar add guide behind a no-argument Kotlin function. Invoking it forwards the
 * captured activity, target view and finder to showSidebarAddGuideStatic with the shared manager
 * instance. The finder maps an index to a view or null and is kept so later steps can find their
 * targets.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowScheduleGuideAction extends Lambda implements Function0 {
    public final Activity val$activity;
    public final Function1<Integer, View> val$finder;
    public final View val$view;

    public ShowScheduleGuideAction(Activity activity, View view, Function1<? super Integer, ? extends View> function1) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
        this.val$finder = (Function1<Integer, View>) function1;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        FunctionalGuideManager.showSidebarAddGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$view, this.val$finder);
    }
}
