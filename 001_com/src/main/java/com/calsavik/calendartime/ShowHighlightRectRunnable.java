/*
 * Defers the drag-delete guide that highlights a given rectangle. invoke calls runAction, which
 * forwards the captured activity, view, rect and dismiss callback to
 * showDragDeleteRectGuideStatic, with the manager singleton as the first argument.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;

public final class ShowHighlightRectRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;
    public final Rect rect;
    /**
     * This is forwarded and never called here; when it runs depends on
     * showDragDeleteRectGuideStatic.
     */
    public final Function0<Unit> onDismiss;

    public ShowHighlightRectRunnable(Activity activity, View view, Rect rect, Function0<Unit> onDismiss) {
        super(0);
        this.activity = activity;
        this.view = view;
        this.rect = rect;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.showDragDeleteRectGuideStatic(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.rect, this.onDismiss);
    }
}
