/*
 * Shared, stateless click handler that ends the schedule-button guide. It dismisses and clears the
 * manager's current guide, marks SCHEDULE_BUTTON as shown, clears the dismiss action, and runs and
 * resets any pending dismiss action. It then logs an analytics event, removes the preference key
 * returned by getFirstBasicFunctionsGuide and posts a SplashDialogRefreshEvent.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public final class ScheduleGuideSkipClick extends Lambda implements Function1 {
   public static final ScheduleGuideSkipClick INSTANCE = new ScheduleGuideSkipClick();

   public ScheduleGuideSkipClick() {
      super(1);
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = FunctionalGuideManager.getCurrentGuide();
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.getGuideStore().markGuideShown("SCHEDULE_BUTTON");
      FunctionalGuideManager.setDismissAction(null);
      Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
      if (pendingDismiss != null) {
         pendingDismiss.invoke();
      }

      FunctionalGuideManager.setPendingDismiss(null);
      Analytics.INSTANCE.onEvent("ScheduleTopLeftMeneGuid", "跳过");
      SpManager manager = SpManager.INSTANCE;
      // The key name is taken from SpManager rather than written here, so the removed entry always
      // matches what getFirstBasicFunctionsGuide returns.
      manager.removeKey(manager.getFirstBasicFunctionsGuide());
      // Posted last, after all guide state is reset, on the default EventBus with
      // SplashDialogManager's last dialog and false, so subscribers run with the guide already
      // finished.
      EventBus.getDefault().post(new SplashDialogRefreshEvent(SplashDialogManager.INSTANCE.getLastDialog(), false));
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
