/*
 * Deferred action that shows the drag-move rectangle guide for the captured activity, view and
 * Rect and forwards the callback; ThreeDayStepOneClick opens the same guide on click.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideRectCallback extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public final Rect rect;

   /**
    * Not run here; it is handed to the guide unchanged.
    */
   public final Function0<Unit> callback;

   public ShowGuideRectCallback(Activity activity, View view, Rect rect, Function0<Unit> callback) {
      // super(0) sets the Kotlin lambda arity to zero arguments.
      super(0);
      this.activity = activity;
      this.view = view;
      this.rect = rect;
      this.callback = callback;
   }

   public final void invokeDelegate() {
      FunctionalGuideManager.showDragMoveRectGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.rect, this.callback);
   }

   @Override
   public Object invoke() {
      this.invokeDelegate();
      return Unit.INSTANCE;
   }
}
