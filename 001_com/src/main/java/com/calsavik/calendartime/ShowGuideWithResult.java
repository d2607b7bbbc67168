/*
 * Deferred action that opens the quadrant drag guide for the captured activity and view, handing
 * over a callback that receives a Boolean result.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideWithResult extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public final Function1<Boolean, Unit> resultCallback;

   public ShowGuideWithResult(Activity activity, View view, Function1<? super Boolean, Unit> resultCallback) {
      super(0);
      this.activity = activity;
      this.view = view;
      // The wildcard type is cast to Function1<Boolean, Unit> so it can be stored and passed on;
      // callers may supply any callback that accepts a supertype of Boolean.
      this.resultCallback = (Function1<Boolean, Unit>) resultCallback;
   }

   public final void invokeDelegate() {
      FunctionalGuideManager.showQuadrantDragGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.resultCallback);
   }

   @Override
   public Object invoke() {
      this.invokeDelegate();
      return Unit.INSTANCE;
   }
}
