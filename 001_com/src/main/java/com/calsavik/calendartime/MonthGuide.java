/*
 * Runs the month-view guide as one step in a chain of callbacks. handle shows the guide only when
 * the "guide_month_show" first-time check passes, SplashDialogManager has this guide queued next,
 * the top activity is MainActivity and the alternative queue is in use. Otherwise it passes the
 * activity straight to the next step. Showing means posting a MonthGuideEvent on the EventBus 200
 * ms later. The guide UI reports back through onStepConfirmed and onStepSkipped, and skipFlow
 * decides whether a skip skips the rest of the chain or resumes it.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import org.greenrobot.eventbus.EventBus;

@StabilityInferred(parameters = 0)
public final class MonthGuide extends AccountBase {
    public static final int $stable = 8;
    /**
     * When true, skipping a step calls skip on the next callback; when false, the chain continues
     * through the next callback's handle.
     */
    public boolean skipFlow;

    public final boolean getSkipFlow() {
        return this.skipFlow;
    }

    public final void setSkipFlow(boolean z) {
        this.skipFlow = z;
    }

    @Override
    public void handle(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "act");
        // The base handling runs before the checks, whichever branch follows.
        super.handle(activity);
        boolean zCommonCheckFirst = SpManager.INSTANCE.commonCheckFirst("guide_month_show");
        Activity currentActivity = ZjzyApplication.INSTANCE.getTopActivity();
        SplashDialogManager splashDialogManager = SplashDialogManager.INSTANCE;
        // The month guide is shown once on the main screen; otherwise the next step takes over.
        if (!zCommonCheckFirst || !(splashDialogManager.getNextDialog() instanceof MonthGuide) || !(currentActivity instanceof MainActivity) || !splashDialogManager.isUseAltQueue()) {
            ActivityCallback activityCallbackG = getNext();
            if (activityCallbackG != null) {
                activityCallbackG.handle(activity);
                return;
            }
            return;
        }
        ThreadUtils.INSTANCE.postDelayed(() -> MonthGuide.postGuideEvent(), 200L);
    }

    public static final void postGuideEvent() {
        EventBus.getDefault().post(new MonthGuideEvent());
    }

    /**
     * Only logs an analytics event whose label carries the step number; the chain is not advanced
     * here.
     */
    public final void onStepConfirmed(int i) {
        Analytics.INSTANCE.onEvent("680ViewGuideBclick", "第" + i + "步点击知道了");
    }

    public final void onStepSkipped(int i) {
        Activity activityX;
        Analytics.INSTANCE.onEvent("680ViewGuideBclick", "第" + i + "步点击跳过");
        // With the queued dialog cleared, a later handle call fails the MonthGuide check and
        // passes control on.
        SplashDialogManager.INSTANCE.setNextDialog(null);
        if (this.skipFlow) {
            Activity topActivity = ZjzyApplication.INSTANCE.getTopActivity();
            if (topActivity != null && (activityX = topActivity) != null) {
                ActivityCallback activityCallbackG = getNext();
                if (activityCallbackG != null) {
                    activityCallbackG.skip(activityX);
                    return;
                }
                return;
            }
            return;
        }
        showNextGuide();
    }

    public final void showNextGuide() {
        Activity topActivity = ZjzyApplication.INSTANCE.getTopActivity();
        // With no top activity the chain stops here and no later step runs.
        if (topActivity == null) {
            return;
        }
        Activity act = topActivity;
        ActivityCallback activityCallbackG = getNext();
        if (activityCallbackG != null) {
            activityCallbackG.handle(act);
        }
    }
}
