/*
 * Defers the sidebar button guide: invoke calls runAction, which calls
 * showSidebarButtonGuideStatic with the manager singleton and the captured activity and view.
 * ViewSidebarStepOneClick calls the same method after a tap.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowViewSidebarStepRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;

    public ShowViewSidebarStepRunnable(Activity activity, View view) {
        super(0);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.showSidebarButtonGuideStatic(FunctionalGuideManager.INSTANCE, this.activity, this.view);
    }
}
