/*
 * Same behaviour as ShowGuideWithViewsAction. It defers FunctionalGuideManager's showTomaoGuide
 * call for a captured activity and two views, passes the views in constructor order and returns
 * Unit each time it is invoked.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideWithViewsActionB extends Lambda implements Function0 {
    public final Activity val$activity;
    public final View val$view;
    public final View val$view2;

    public ShowGuideWithViewsActionB(Activity activity, View view, View view2) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
        this.val$view2 = view2;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        FunctionalGuideManager.instance.showTomaoGuide(this.val$activity, this.val$view, this.val$view2);
    }
}
