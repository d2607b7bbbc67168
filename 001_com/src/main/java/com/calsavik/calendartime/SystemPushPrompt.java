/*
 * Runs one step of an activity flow that may ask the user to turn on notifications, and reports
 * the outcome through the callback inherited from AccountBase. handle shows nothing and advances
 * with onNext when prompting is off, when notifications are already enabled, when commonCheckFirst
 * returns false for the stored key, or when the top activity is not alive. Otherwise it marks the
 * key and shows a non-cancelable confirm dialog on the top activity. Either button then calls
 * onFinish when agreed is set and onNext when it is not; the agree button first opens the
 * notification settings.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.app.NotificationManagerCompat;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.ActivityStateUtil;
import com.calsavik.calendartime.utils.DialogUtils;

@StabilityInferred(parameters = 0)
public final class SystemPushPrompt extends AccountBase {
    public static final int $stable = 8;
    /**
     * Only when this is true does handle go on to any checks or to the dialog.
     */
    public boolean needsPrompt;
    /**
     * Read by both button handlers to choose onFinish over onNext; nothing in this class sets it
     * except setAgreed.
     */
    public boolean agreed;

    @Override
    public void handle(@NonNull Activity activity) {
        // Throws at once if activity is null, before the parent handler runs.
        Intrinsics.checkNotNullParameter(activity, "act");
        super.handle(activity);
        // Every early exit calls onNext only when a callback is set; with no callback, the flow
        // simply stops here.
        if (!needsPrompt) {
            ActivityCallback callback = getCallback();
            if (callback != null) {
                callback.onNext(activity);
                return;
            }
            return;
        }
        // Both branches perform the same notification check
        boolean notificationsEnabled = HarmonyOsUtils.INSTANCE.isHarmonyOs()
                ? NotificationManagerCompat.from(activity).areNotificationsEnabled()
                : NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (notificationsEnabled) {
            ActivityCallback callback2 = getCallback();
            if (callback2 != null) {
                callback2.onNext(activity);
                return;
            }
            return;
        }

        Activity aliveActivity;
        SpManager spManager = SpManager.INSTANCE;
        if (!spManager.commonCheckFirst("SystemPushProtocol")) {
            ActivityCallback callback3 = getCallback();
            if (callback3 != null) {
                callback3.onNext(activity);
                return;
            }
            return;
        }
        // The dialog attaches to the top activity, which may differ from the activity passed in;
        // the callbacks still receive the activity that was passed in.
        if (!ActivityStateUtil.isActivityAlive((aliveActivity = ZjzyApplication.INSTANCE.getTopActivity()))) {
            ActivityCallback callback4 = getCallback();
            if (callback4 != null) {
                callback4.onNext(activity);
                return;
            }
            return;
        }
        // Written before the dialog appears, so the key is marked even if no button is ever
        // tapped.
        spManager.setKeyNotFirst("SystemPushProtocol");
        Dialog dialog = DialogUtils.INSTANCE.showConfirmDialog(
                aliveActivity,
                ZjzyApplication.INSTANCE.getContext().getString(R.string.push_alert_title),
                ZjzyApplication.INSTANCE.getContext().getString(R.string.push_alert_msg),
                ZjzyApplication.INSTANCE.getContext().getString(R.string.push_alert_ok),
                ZjzyApplication.INSTANCE.getContext().getString(R.string.push_alert_cancel),
                view -> onAgreeClicked(activity, this, view),
                view -> onDeclineClicked(this, activity, view),
                true,
                ColorUtils.getColor(ZjzyApplication.INSTANCE.getContext(), R.color.a1_theme_main));
        // Back presses and taps outside the dialog cannot close it, which leaves moving the flow
        // on to the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Nullable
    public final ActivityCallback getPromptCallback() {
        return getCallback();
    }

    public final boolean getNeedsPrompt() {
        return this.needsPrompt;
    }

    public final boolean getAgreed() {
        return this.agreed;
    }

    public final void setNeedsPrompt(boolean z) {
        this.needsPrompt = z;
    }

    public final void setAgreed(boolean z) {
        this.agreed = z;
    }

    /**
     * Opens the notification settings first, then makes the same onFinish-or-onNext choice as the
     * decline path, based on agreed and not on which button was tapped.
     */
    public static final void onAgreeClicked(Activity activity, SystemPushPrompt systemPushPrompt, View view) {
        Intrinsics.checkNotNullParameter(activity, "$act");
        Intrinsics.checkNotNullParameter(systemPushPrompt, "this$0");
        SettingPageHelper.toNotificationSetting(activity);
        if (systemPushPrompt.agreed) {
            ActivityCallback callback = systemPushPrompt.getCallback();
            if (callback != null) {
                callback.onFinish(activity);
                return;
            }
            return;
        }
        ActivityCallback callback2 = systemPushPrompt.getCallback();
        if (callback2 != null) {
            callback2.onNext(activity);
        }
    }

    public static final void onDeclineClicked(SystemPushPrompt systemPushPrompt, Activity activity, View view) {
        Intrinsics.checkNotNullParameter(systemPushPrompt, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$act");
        if (systemPushPrompt.agreed) {
            ActivityCallback callback = systemPushPrompt.getCallback();
            if (callback != null) {
                callback.onFinish(activity);
                return;
            }
            return;
        }
        ActivityCallback callback2 = systemPushPrompt.getCallback();
        if (callback2 != null) {
            callback2.onNext(activity);
        }
    }
}
