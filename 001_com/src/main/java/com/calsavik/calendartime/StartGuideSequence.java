/*
 * Deferred action that shows the schedule-button guide for the captured activity and view, making
 * the same call as StartGuideFallback.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class StartGuideSequence extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public StartGuideSequence(Activity activity, View view) {
      super(0);
      this.activity = activity;
      this.view = view;
   }

   public final void invokeDelegate() {
      FunctionalGuideManager.INSTANCE.showScheduleButtonGuide(this.activity, this.view);
   }

   @Override
   public Object invoke() {
      this.invokeDelegate();
      // Unit is returned only to meet the Function0 contract.
      return Unit.INSTANCE;
   }
}
