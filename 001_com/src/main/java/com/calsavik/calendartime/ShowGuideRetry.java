/*
 * Deferred action that, when invoked, shows the day-view guide for the captured activity and view
 * with the captured callback; ShowGuideStart makes the same call.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideRetry extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public final Function0<Unit> callback;

   public ShowGuideRetry(Activity activity, View view, Function0<Unit> callback) {
      super(0);
      this.activity = activity;
      this.view = view;
      this.callback = callback;
   }

   public final void invokeDelegate() {
      FunctionalGuideManager.INSTANCE.showDayViewGuide(this.activity, this.view, this.callback);
   }

   @Override
   public Object invoke() {
      // Returns Unit so it fits the Function0 contract.
      this.invokeDelegate();
      return Unit.INSTANCE;
   }
}
