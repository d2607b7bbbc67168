/*
 * Serves ITimeService binder calls from the app's stored user, membership and notification state.
 * Most calls read the stored user info through UserManager's ApiService or UserSessionHelper.
 * stop() raises the user to VIP when the stored membership has not ended by server time. start()
 * runs connectAndCheck on a background thread, which fetches fresh user info and then either
 * refreshes VIP through stop() or refreshes the session state. connectFuture holds the latest
 * background check, so that a new start() can cancel the previous one.
 */
package com.calsavik.calendartime.service;

import android.os.RemoteException;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.modle.UserInfoModel;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.ScreenUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ITimeService;
import com.calsavik.calendartime.NetworkUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.NotifierManager;
import kotlin.Pair;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserLevel;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.VipManager;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.manager.SpManager;

import java.util.concurrent.Future;

@StabilityInferred(parameters = 0)
public final class TimeBinder extends ITimeService.Stub {

    public static final int $stable = 8;

    @Nullable
    public Future<?> connectFuture;

    @Override
    public boolean isReady() {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        // Ready means stored user info exists and its isLogout value is non-zero. No stored info
        // gives false.
        return userInfo != null && userInfo.getIsLogout() != 0;
    }

    @Override
    public void reset() {
        WidgetDataManager.INSTANCE.updateAllWidgets();
    }

    @Override
    @Nullable
    public String getUserId() {
        UserInfoModel userInfo;
        // Returns null when there is no session user.
        return (userInfo = UserSessionHelper.INSTANCE.getUserInfo()) == null ? null : userInfo.getUid();
    }

    @Override
    public void stop() {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        // VIP is set only when the user is flagged VIP and the end date is not blank. For example,
        // end 5000 with server time 4000 sets it, end 3000 does not, and an end that is not a
        // number also sets it. A blank or missing end leaves the level alone, and nothing here
        // lowers it.
        if (userInfo != null && userInfo.getVIP() != 0) {
            String end = userInfo.getMembersEndDateMs();
            if (end != null && !StringsKt.isBlank(end)) {
                Long endInt = StringsKt.toLongOrNull(userInfo.getMembersEndDateMs());
                if ((endInt != null && endInt >= NetworkUtils.getServerDate().getTime()) || endInt == null) {
                    VipManager.INSTANCE.setUserLevel(UserLevel.VIP);
                }
            }
        }
    }

    @Override
    public boolean isConnected() throws RemoteException {
        // Always false while the daily attendance agreement is off. Otherwise it reports whether
        // the app is in the foreground.
        return SpManager.INSTANCE.getDailyAttendanceAgreement() ? ScreenUtils.HELPER.isAppInForeground() : false;
    }

    @Override
    public void release() {
        // Clearing the stored user, token and cache runs off the calling binder thread.
        ThreadUtils.INSTANCE.runInBackground(TimeBinder::disconnectSession);
    }

    public static final void disconnectSession() {
        UserManager accountHelper = UserManager.INSTANCE;
        accountHelper.getApiService().setStoredUserInfo(null);
        accountHelper.getApiService().setStoredUserToken(null);
        accountHelper.getApiService().clearCachedUserInfo();
    }

    @Override
    @NonNull
    public String getServerAddress() {
        UserManager accountHelper = UserManager.INSTANCE;
        UserInfoBean userInfo = accountHelper.getApiService().loadUserInfo();
        String accID;
        // Returns an empty string when there is no stored user or no ID.
        return userInfo != null && (accID = userInfo.getID()) != null ? accID : "";
    }

    @Override
    public void resume() {
        String uid = "";
        UserCache.INSTANCE.resetAndPullSchedules(uid);
        // ForegroundShowService is stopped two seconds after the schedule reset is requested.
        ThreadUtils.INSTANCE.postDelayed(TimeBinder::stopForegroundShow, 2_000L);
    }

    @Override
    public void pause() {
        try {
            // A failure to stop the ringtone is swallowed, so pause never throws back across the
            // binder.
            NotifierManager.INSTANCE.stopRingtone();
        } catch (Exception ignored) {
        }
    }

    /** Plays the reminder bell again (a reminder left ringing when a screen comes back). */
    @Override
    public void startMedia() {
        NotifierManager.INSTANCE.playAlarmSound(com.calsavik.calendartime.app.ZjzyApplication.Companion.getAppContext(), -1, false, true);
    }

    @Override
    public void start() {
        // An earlier check that has not been cancelled is cancelled with interruption before a new
        // one is submitted. Cancelling a future that has already finished changes nothing.
        if (connectFuture != null) {
            if (!connectFuture.isCancelled()) {
                if (connectFuture != null) connectFuture.cancel(true);
            }
        }

        connectFuture = ThreadUtils.INSTANCE.runInBackground(() -> connectAndCheck(TimeBinder.this));
    }

    public static final void stopForegroundShow() {
        ForegroundShowService.Companion.stopService();
    }

    // 跨天检测：用户信息校验返回 401 时退出登录，否则刷新会员状态。
    public static final void connectAndCheck(TimeBinder binder) {
        UserManager accountHelper = UserManager.INSTANCE;
        Pair pair = accountHelper.getApiService().fetchUserInfo(
                AppConstants.Companion.getChannelName(),
                AppConstants.Companion.getPackageName(),
                AppConstants.Companion.getBuildFlavor(),
                false,
                "TimeConnectSvc 跨天检测"
        );
        Object errorCode = pair.component2();
        // component1 is a Boolean success flag and component2 the error code. The code is matched
        // against the string "401", so only a failed fetch carrying exactly that code reaches
        // refreshUserState.
        boolean isValid = (Boolean) pair.component1();
        if (isValid || !"401".equals(errorCode)) {
            binder.stop();
            return;
        }
        UserSessionHelper.INSTANCE.refreshUserState(null);
    }
}
