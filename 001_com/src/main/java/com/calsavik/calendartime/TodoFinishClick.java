package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class TodoFinishClick extends Lambda implements Function1 {
    /**
     * The handler keeps no state and reads the guide from the manager, so this single shared
     * instance can be reused for any tap.
     */
    public static final TodoFinishClick INSTANCE = new TodoFinishClick();

    public TodoFinishClick() {
        super(1);
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GuideView currentGuide = FunctionalGuideManager.getCurrentGuide();
        if (currentGuide != null) {
            currentGuide.dismiss();
        }

        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("TODO");
        Analytics.onEvent("zhuandbLead", "完成");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
