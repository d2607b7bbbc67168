/*
 * Moves the view sidebar guide from its first step to the sidebar button guide. It dismisses the
 * held GuideView, resets the manager's current guide and dismiss action, shows the next guide on
 * the view from viewProvider, and logs the step. Unlike the finish and skip handlers, it records
 * no key in the guide store.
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

/**
 * 查看边栏引导 - 第一步点击回调
 */

public final class ViewSidebarStepOneClick extends Lambda implements Function1 {
    public final GuideView guideView;
    public final Activity activity;
    public final Function0<View> viewProvider;

    public ViewSidebarStepOneClick(GuideView guideView, Activity activity, Function0<? extends View> viewProvider) {
        super(1);
        this.guideView = guideView;
        this.activity = activity;
        this.viewProvider = (Function0<View>) viewProvider;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.guideView.dismiss();
        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        // viewProvider runs at tap time, so the next guide targets the view as it is then, not as
        // it was when this handler was built.
        FunctionalGuideManager.showSidebarButtonGuideStatic(manager, this.activity, this.viewProvider.invoke());
        Analytics.onEvent("ViewSidemenubarLead", "第一步");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
