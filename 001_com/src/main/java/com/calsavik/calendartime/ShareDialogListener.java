/*
 * Handles the three choices of the share-invite dialog. The first two choices log an analytics
 * event, show the loading spinner and call ApiService.getInviteLink on a background thread. The
 * result is posted back to the UI thread, where a body with Exceed false goes to the helper's
 * copy-text or QR-poster path and Exceed true goes to showJoinFailed. The third choice logs its
 * event and hands every value, including the dialog, to the helper's mini-program flow. All values
 * are captured at construction and are final.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkDialog;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;

/**
 * The fields are final copies of the values given to showShareInviteDialog. startMillis, endMillis
 * and startALl may be null, and only the QR-poster and mini-program paths read them.
 */
public final class ShareDialogListener implements ShareInviteLinkDialog.ShareInviteLinkListener {
    /**
     * A value of 3 selects the ProjectChoiceMode analytics event, and every other value selects
     * ScheduleChoiceMode; the value is also passed to the helper, which branches on it again.
     */
    public final int type;
    public final ShareInviteHelper helper;
    public final Activity activity;
    public final String inviteAddTime;
    public final String userName;
    public final String projectName;
    public final Long startMillis;
    public final Long endMillis;
    public final Boolean startALl;

    public ShareDialogListener(int type, ShareInviteHelper helper, Activity activity, String inviteAddTime, String userName, String projectName, Long startMillis, Long endMillis, Boolean startALl) {
        this.type = type;
        this.helper = helper;
        this.activity = activity;
        this.inviteAddTime = inviteAddTime;
        this.userName = userName;
        this.projectName = projectName;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.startALl = startALl;
    }

    /**
     * Background step of the link choice. It reads the channel, package, flavor and device id (a
     * null id becomes an empty string), then makes the blocking getInviteLink call with last
     * argument "0". It posts the Pair result to onInviteLinkResult on the UI thread. The null
     * checks throw before any request is made if a captured value is null.
     */
    public static final void requestInviteLink(final Activity activity, String inviteAddTime, final int i, final ShareInviteHelper helper, final String userName, final String projectName) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(userName, "$userName");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        ApiService accountApi = UserManager.INSTANCE.getApiService();
        String channelName = AppConstants.INSTANCE.getChannelName();
        String packageName = AppConstants.INSTANCE.getPackageName();
        String buildFlavor = AppConstants.INSTANCE.getBuildFlavor();
        String deviceId = CommonExtKt.getDeviceId(activity);
        final Pair inviteLink = accountApi.getInviteLink(channelName, packageName, buildFlavor, deviceId == null ? "" : deviceId, inviteAddTime.toString(), 0L, i, "0");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareDialogListener.onInviteLinkResult(inviteLink, helper, activity, i, userName, projectName);
            }
        });
    }

    /**
     * UI-thread handler. result.first must be a Boolean and result.second a String, because both
     * are cast and unboxed. Only a successful, non-empty body is parsed. With Exceed false it
     * copies the invite text, using LinkUrl or an empty string when the key is absent. With Exceed
     * true it shows the join-failed dialog. A failed or empty result only dismisses the spinner. A
     * JSONException is rethrown unchecked before any dismissLoading call.
     */
    public static final void onInviteLinkResult(Pair result, ShareInviteHelper helper, Activity activity, int i, String userName, String projectName) {
        try {
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(helper, "this$0");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(userName, "$userName");
            Intrinsics.checkNotNullParameter(projectName, "$projectName");
            if (((Boolean) result.getFirst()).booleanValue() && ((CharSequence) result.getSecond()).length() > 0) {
                JSONObject jSONObject = new JSONObject((String) result.getSecond());
                String optString = jSONObject.optString("LinkUrl");
                if (!jSONObject.optBoolean("Exceed")) {
                    LoadingHelper.dismissLoading();
                    Intrinsics.checkNotNull(optString);
                    ShareInviteHelper.forwardCopyInvite(helper, activity, i, userName, projectName, optString);
                    return;
                }
                // On the Exceed path the share dialog stays open and the failure dialog is posted
                // on top of it.
                LoadingHelper.dismissLoading();
                helper.showJoinFailed(activity, projectName);
                return;
            }
            LoadingHelper.dismissLoading();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Background step of the QR-code choice. It makes the same request as requestInviteLink but
     * with last argument "2", and it carries the time range (l, l2, bool) through to
     * onInviteQrCodeResult. In this signature projectName comes before userName, the reverse of
     * requestInviteLink, so callers must keep that order.
     */
    public static final void requestInviteQrCode(final Activity activity, String inviteAddTime, final int i, final ShareInviteHelper helper, final String projectName, final String userName, final Long l, final Long l2, final Boolean bool) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        Intrinsics.checkNotNullParameter(userName, "$userName");
        ApiService accountApi = UserManager.INSTANCE.getApiService();
        String channelName = AppConstants.INSTANCE.getChannelName();
        String packageName = AppConstants.INSTANCE.getPackageName();
        String buildFlavor = AppConstants.INSTANCE.getBuildFlavor();
        String deviceId = CommonExtKt.getDeviceId(activity);
        final Pair inviteLink = accountApi.getInviteLink(channelName, packageName, buildFlavor, deviceId == null ? "" : deviceId, inviteAddTime.toString(), 0L, i, "2");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareDialogListener.onInviteQrCodeResult(inviteLink, helper, activity, projectName, i, userName, l, l2, bool);
            }
        });
    }

    /**
     * Follows onInviteLinkResult step for step, but reads QRCode instead of LinkUrl. When Exceed
     * is false it builds and shares the schedule poster from that QR text and the time range.
     */
    public static final void onInviteQrCodeResult(Pair result, ShareInviteHelper helper, Activity activity, String projectName, int i, String userName, Long l, Long l2, Boolean bool) {
        try {
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(helper, "this$0");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(projectName, "$projectName");
            Intrinsics.checkNotNullParameter(userName, "$userName");
            if (((Boolean) result.getFirst()).booleanValue() && ((CharSequence) result.getSecond()).length() > 0) {
                JSONObject jSONObject = new JSONObject((String) result.getSecond());
                boolean optBoolean = jSONObject.optBoolean("Exceed");
                String optString = jSONObject.optString("QRCode");
                if (!optBoolean) {
                    LoadingHelper.dismissLoading();
                    Intrinsics.checkNotNull(optString);
                    ShareInviteHelper.forwardSchedulePoster(helper, activity, projectName, i, userName, l, l2, bool, optString);
                    return;
                }
                LoadingHelper.dismissLoading();
                helper.showJoinFailed(activity, projectName);
                return;
            }
            LoadingHelper.dismissLoading();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Link choice: logs the event, shows the spinner and copies the fields into final locals for
     * the background Runnable. The dialog is not dismissed here, and the spinner is dismissed
     * later in onInviteLinkResult.
     */
    @Override
    public void onFirstAction(@NonNull ShareInviteLinkDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (this.type == 3) {
            Analytics.onEvent("ProjectChoiceMode", "链接");
        } else {
            Analytics.onEvent("ScheduleChoiceMode", "链接");
        }
        LoadingHelper.showLoading(this.activity);
        final Activity activity = this.activity;
        final String str = this.inviteAddTime;
        final int i = this.type;
        final ShareInviteHelper shareInviteHelper = this.helper;
        final String str2 = this.userName;
        final String str3 = this.projectName;
        // The network call must run off the UI thread; requestInviteLink posts its own result back
        // to the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ShareDialogListener.requestInviteLink(activity, str, i, shareInviteHelper, str2, str3);
            }
        });
    }

    /**
     * QR-code choice: it works like onFirstAction, but it also captures startMillis, endMillis and
     * startALl and calls requestInviteQrCode with projectName ahead of userName.
     */
    @Override
    public void onSecondAction(@NonNull ShareInviteLinkDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (this.type == 3) {
            Analytics.onEvent("ProjectChoiceMode", "二维码");
        } else {
            Analytics.onEvent("ScheduleChoiceMode", "二维码");
        }
        LoadingHelper.showLoading(this.activity);
        final Activity activity = this.activity;
        final String str = this.inviteAddTime;
        final int i = this.type;
        final ShareInviteHelper shareInviteHelper = this.helper;
        final String str2 = this.projectName;
        final String str3 = this.userName;
        final Long l = this.startMillis;
        final Long l2 = this.endMillis;
        final Boolean bool = this.startALl;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ShareDialogListener.requestInviteQrCode(activity, str, i, shareInviteHelper, str2, str3, l, l2, bool);
            }
        });
    }

    /**
     * Third choice: it shows no spinner of its own, because startInviteRequest shows one. The
     * dialog is passed along and is dismissed only after a successful mini-program share.
     */
    @Override
    public void onThirdAction(@NonNull ShareInviteLinkDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (this.type == 3) {
            Analytics.onEvent("ProjectChoiceMode", "微信");
        } else {
            Analytics.onEvent("ScheduleChoiceMode", "微信");
        }
        ShareInviteHelper.forwardShareWeChat(this.helper, this.activity, this.inviteAddTime, this.type, this.userName, this.projectName, this.startMillis, this.endMillis, this.startALl, dialog);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e); no value is ever returned.
        throw (T) thrown;
    }
}
