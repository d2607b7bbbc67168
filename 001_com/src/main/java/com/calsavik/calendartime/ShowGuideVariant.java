/*
 * Deferred action that opens the drag-add guide for the captured activity and view with the
 * captured callback; DayViewStepOneClick opens the same guide on click.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideVariant extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public final Function0<Unit> callback;

   public ShowGuideVariant(Activity activity, View view, Function0<Unit> callback) {
      super(0);
      this.activity = activity;
      this.view = view;
      this.callback = callback;
   }

   public final void invokeDelegate() {
      // The manager instance is passed explicitly as the first argument of this static helper.
      FunctionalGuideManager.showDragAddGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.callback);
   }

   @Override
   public Object invoke() {
      this.invokeDelegate();
      return Unit.INSTANCE;
   }
}
