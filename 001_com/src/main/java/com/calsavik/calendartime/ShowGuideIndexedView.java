/*
 * Deferred action that, when called with no arguments, shows the schedule sidebar guide for the
 * captured activity and view, passing along a provider that maps an Integer to a View.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowGuideIndexedView extends Lambda implements Function0 {
   public final Activity activity;

   public final View view;

   public final Function1<Integer, View> viewProvider;

   public ShowGuideIndexedView(Activity activity, View view, Function1<? super Integer, ? extends View> viewProvider) {
      super(0);
      this.activity = activity;
      this.view = view;
      // The wildcard type is cast so the provider can be stored and forwarded as
      // Function1<Integer, View>.
      this.viewProvider = (Function1<Integer, View>) viewProvider;
   }

   public final void invokeDelegate() {
      FunctionalGuideManager.INSTANCE.showScheduleSidebarGuide(this.activity, this.view, this.viewProvider);
   }

   @Override
   public Object invoke() {
      // All work is in invokeDelegate; Unit is returned to meet the Function0 contract.
      this.invokeDelegate();
      return Unit.INSTANCE;
   }
}
