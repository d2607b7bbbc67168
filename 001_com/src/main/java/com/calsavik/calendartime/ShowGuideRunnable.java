/*
 * Defers showing the view sidebar guide: invoke calls runAction, which passes the captured
 * activity, view and view provider to showViewSidebarGuide.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;
    public final Function0<View> viewProvider;

    public ShowGuideRunnable(Activity activity, View view, Function0<? extends View> viewProvider) {
        super(0);
        this.activity = activity;
        this.view = view;
        // The wildcard Function0 is cast to Function0<View> so it can be stored. The provider is
        // passed on and is not invoked here.
        this.viewProvider = (Function0<View>) viewProvider;
    }

    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.INSTANCE.showViewSidebarGuide(this.activity, this.view, this.viewProvider);
    }
}
