/*
 * Checks the user's login state before an action and reports problems as toasts anchored to a
 * view. ensureLoggedIn sends users without a uid to the login route. When loadUserInfo returns
 * null, it goes through showLoginDependentHint to checkAndHandleLogin, which runs
 * handleLoginResult on a background thread. handleLoginResult calls ShareUtils.checkLogin with the
 * device id and maps the returned code to a hint posted back to the UI thread. Every hint method
 * first checks that the activity is alive, then dismisses the shared loading dialog before showing
 * text.
 */
package com.calsavik.calendartime.utils;

import com.calsavik.calendartime.DeviceUtils;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.modle.UserInfoModel;
import com.calsavik.calendartime.AlarmRefresher;
import com.calsavik.calendartime.AlertToast;
import com.calsavik.calendartime.DimenUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Pair;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.Router;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;

/**
 * 登录逻辑封装
 * 用于处理用户登录逻辑
 * 使用{@link #ensureLoggedIn(Activity,View)}来检测是否登录
 */
@StabilityInferred(parameters = 0)
public final class LoginIntegralHelper {
    @NonNull
    public static final LoginIntegralHelper instance = new LoginIntegralHelper();
    public static final int DEFAULT_COUNT = 8;

    @NonNull
    public static String cachedMessage = "";
    @Nullable
    public static Dialog hintDialog;

    private LoginIntegralHelper() {
    }

    // 登录校验成功后关闭加载框
    public static void onLoginRefreshed() {
        LoadingHelper.dismissLoading();
    }


    // 显示账号异常提示
    public static void showAccountExceptionHint(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();
        // The text is read from the application context rather than the activity.
        String err = ZjzyApplication.Companion.getAppContext().getResources().getString(
                R.string.integral_gold_account_exception_hint
        );
        AlertToast.INSTANCE.showAnchoredToast(err, view, 0, "", false);
    }

    // 显示长时间未登录提示
    public static void showLongTimeNoLoginHint(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();
        String err = ZjzyApplication.Companion.getAppContext().getResources().getString(
                R.string.integral_long_time_no_login_hint
        );
        AlertToast.INSTANCE.showAnchoredToast(err, view, 0, "", false);
    }

    // 显示设备过多提示
    public static void showDeviceMoreHint(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();
        String err = ZjzyApplication.Companion.getAppContext().getResources().getString(
                R.string.integral_device_more_hint
        );
        AlertToast.INSTANCE.showAnchoredToast(err, view, 0, "", false);
    }

    // 显示任务重复执行提示
    public static void showTaskRepeatHint(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();
        String err = ZjzyApplication.Companion.getAppContext().getResources().getString(
                R.string.integral_task_repeat_execution_hint
        );
        AlertToast.INSTANCE.showAnchoredToast(err, view, 0, "", false);
    }

    // 显示获取金币异常提示，消息为空时使用默认文案
    public static void showGoldErrorHint(Activity activity, String s, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();

        // A null, empty or whitespace-only message falls back to integral_gold_get_error_hint. For
        // example, " " shows the default text.
        if (s != null && !StringsKt.isBlank(s)) {
            AlertToast.INSTANCE.showAnchoredToast(s, view, 0, "", false);
        } else {
            AlertToast.INSTANCE.showAnchoredToast(ZjzyApplication.Companion.getAppContext()
                            .getString(R.string.integral_gold_get_error_hint), view, 0, "", false);
        }
    }

    public static void handleLoginResult(Activity activity, View view) {
        // When reached through checkAndHandleLogin this runs off the main thread. A null device id
        // ends the check with no hint shown.
        String deviceId = DeviceUtils.getDeviceId(activity);
        if (deviceId == null) {
            return;
        }

        // The first value of the pair is treated as success. The second is the code string matched
        // in the switch below.
        Pair<Boolean, String> loginRet = ShareUtils.INSTANCE.checkLogin(deviceId);

        if (loginRet.getFirst()) {
            // All UI work is posted through runOnUiThread because this method runs on a background
            // thread.
            ThreadUtils.INSTANCE.runOnUiThread(LoginIntegralHelper::onLoginRefreshed);
            UserInfoBean loginInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
            if (loginInfo != null) {
                loginInfo.getTestType();
            }
        } else {
            // The String switch compares by equals. Any code other than 429, 401, 402 or 403 goes
            // to the default branch.
            switch (loginRet.getSecond()) {
                case "429":
                    // For 429 the hint is posted first, then fetchUserInfo runs synchronously on
                    // this background thread.
                    ThreadUtils.INSTANCE.runOnUiThread(() ->
                            showTaskRepeatHint(activity, view));
                    // 获取新的用户信息
                    UserManager.INSTANCE.getApiService()
                            .fetchUserInfo(
                                    AppConstants.Companion.getChannelName(),
                                    AppConstants.Companion.getPackageName(),
                                    AppConstants.Companion.getBuildFlavor(),
                                    false, "AimsMain 登录 429");
                    break;
                case "401":
                    // For 401 the user state is refreshed before the hint is posted.
                    UserSessionHelper.INSTANCE.refreshUserState(activity);
                    ThreadUtils.INSTANCE.runOnUiThread(() ->
                            showLongTimeNoLoginHint(activity, view));
                    break;
                case "402":
                    ThreadUtils.INSTANCE.runOnUiThread(() ->
                            showDeviceMoreHint(activity, view));
                    break;
                case "403":
                    ThreadUtils.INSTANCE.runOnUiThread(() ->
                            showAccountExceptionHint(activity, view));
                    break;
                default:
                    // The message is looked up on the background thread. A blank result is
                    // replaced by the default text inside showGoldErrorHint.
                    String errMsg =
                            UserManager.INSTANCE.getErrorMessage(loginRet.getSecond());
                    ThreadUtils.INSTANCE.runOnUiThread(() ->
                            showGoldErrorHint(activity, errMsg, view));
            }
        }
    }



    /**
     * 关闭加载框后重新校验积分登录状态
     * @param activity  Activity
     * @param view      提示显示位置
     */
    public static void showLoginDependentHint(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        // The loading dialog is dismissed before the background check starts. The hint that
        // follows dismisses it again, which is harmless.
        LoadingHelper.dismissLoading();
        instance.checkAndHandleLogin(activity, view);
    }

    /**
     * 跳转到登录界面
     * @param activity  Activity
     */
    public static void navigateToLogin(Activity activity) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        LoadingHelper.dismissLoading();
        // 跳转登录界面
        ActionResponder router = Router.INSTANCE.parse("zjzy://ui/login_page");
        if (router != null) {
            router.dispatch(activity);
        }
    }

    @Nullable
    public synchronized String getCachedMessage() {
        return cachedMessage;
    }

    /**
     * 在后台校验积分登录状态，并根据结果显示相应提示
     * @param activity  Activity
     * @param view      提示显示位置
     */
    public void checkAndHandleLogin(Activity activity, View view) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        // Liveness is checked here when the check is scheduled. Each hint re-checks on the UI
        // thread, since the activity may finish while the background check runs.
        ThreadUtils.INSTANCE.runInBackground(() -> handleLoginResult(activity, view));
    }

    /**
     * 检测是否登录，未登录则跳转登录界面，并显示相关报错信息
     * @param activity  Activity
     * @param view      触发登录的位置
     * @return          true 表示未完成登录并已转入处理，false 表示已登录
     */
    public boolean ensureLoggedIn(@NonNull Activity activity,
                                                @NonNull View view) {
        // The refresh runs first, whatever the outcome.
        AlarmRefresher.INSTANCE.refresh();

        final UserInfoModel userInfo = UserSessionHelper.INSTANCE.getUserInfo();
        final String uid = userInfo == null ? null : userInfo.getUid();
        // A null or blank uid returns true. Navigation is posted to the UI thread, so this method
        // can be called off the main thread.
        if (uid == null ||
                StringsKt.isBlank(uid)
        ) {
            ThreadUtils.INSTANCE.runOnUiThread(() ->
                    navigateToLogin(activity));
            return true;
        }

        // Non-null user info means the user counts as logged in, so the method returns false. A
        // null result returns true and starts the background recheck.
        UserInfoBean loginInfo = UserManager.INSTANCE.getApiService().loadUserInfo();

        if (loginInfo == null) {
            ThreadUtils.INSTANCE.runOnUiThread(() ->
                    showLoginDependentHint(activity, view));
            return true;
        }
        return false;
    }
}
