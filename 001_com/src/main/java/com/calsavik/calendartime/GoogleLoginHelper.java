/*
 * Drives Google sign-in for an activity and then logs the resulting account into the app's server.
 * startGoogleSignIn starts a sign-out of any earlier Google session, then launches Google's
 * sign-in intent through the caller's ActivityResultLauncher. parseGoogleSignInResult turns the
 * returned Intent into an InternationUserInfo. login shows a loading indicator and sends the
 * server request on a background thread; on success it stores the access token and updates
 * schedules, VIP level and flags. On the UI thread it then records analytics, refreshes the month
 * widget, posts a LoginSuccessEvent and finishes the activity with RESULT_OK. Server failures
 * dismiss the loading indicator and show a toast anchored to the activity's decor view while the
 * activity is still alive.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserToken;
import com.core.baselibrary.modle.UserInfoModel;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.umeng.analytics.MobclickAgent;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.desktop_widget.MonthViewWidget;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.bean.InternationUserInfo;
import com.calsavik.calendartime.utils.ActivityStateUtil;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.utils.NewYear2023Util;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;

/**
 * Google 登录助手。
 */
@StabilityInferred(parameters = 0)
public final class GoogleLoginHelper {

    public static final int STABILITY_PARAMS = 0;

    /**
     * Google 登录回调。
     */
    public interface LoginCallback {
        void onUserInfo(@NonNull InternationUserInfo userInfo);
        void onSuccess();
        void onCancel();
    }

    /**
     * Shared instance; the helper has no instance fields, so all callers can share it.
     */
    @NonNull
    public static final GoogleLoginHelper INSTANCE = new GoogleLoginHelper();

    /**
     * 日志标签。
     */
    @NonNull
    public static final String TAG = "InternationLoginManager";

    /** Facebook sign-in: no Facebook SDK is in this build (none in pom.xml), so the choice ends as a cancelled login. */
    public static void loginWithFacebook(@Nullable Activity activity) {
        android.util.Log.i(TAG, "Facebook login is not available in this build");
    }

    public final void setLoginListener(@Nullable Activity activity, @Nullable GoogleLoginHelper.LoginCallback listener) {

    }

    /**
     * Kotlin default-argument bridge: mask bit 2 marks the listener as omitted, and it then
     * becomes null before the real call.
     */
    public static void setLoginListener$default(GoogleLoginHelper helper, Activity activity, GoogleLoginHelper.LoginCallback listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            listener = null;
        }

        helper.setLoginListener(activity, listener);
    }

    @NonNull
    public final String getTag() {
        return TAG;
    }

    /**
     * 启动 Google 登录授权流程。
     */
    public final void startGoogleSignIn(@Nullable Activity activity, @NonNull ActivityResultLauncher<Intent> activityResultLauncher) {
        Intrinsics.checkNotNullParameter(activityResultLauncher, "activityResultLauncher");
        // A null or no-longer-alive activity ends the call with no toast and no log.
        if (activity == null) {
            return;
        } else if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            Logger.INSTANCE.error(TAG, "Google \u767b\u5f55\u5931\u8d25 \u7f51\u7edc\u5f02\u5e38");
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = activity.getString(R.string.text_network_exception);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        } else {
            // The sign-out only starts here and is not awaited; its completion just logs through
            // LogoutCallback.
            this.signOutGoogle(activity);
            // Default sign-in options plus the email scope, so the returned account can carry the
            // email that parseGoogleSignInResult reads.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            Intrinsics.checkNotNullExpressionValue(options, "build(...)");
            GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
            Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
            Intent signInIntent = client.getSignInIntent();
            Intrinsics.checkNotNullExpressionValue(signInIntent, "getSignInIntent(...)");
            // The chosen account comes back through the launcher's result callback, not from this
            // method.
            activityResultLauncher.launch(signInIntent);
        }
    }

    /**
     * Signs out through the Identity sign-in client. Only a success listener is attached, and it
     * routes the result to a LogoutCallback bound to this activity.
     */
    public final void signOutGoogle(Activity activity) {
        Task task = Identity.getSignInClient(activity).signOut();
        Function1 callback = new LogoutCallback(activity);
        task.addOnSuccessListener(result -> signOutGoogle$lambda$1(callback, result));
    }

    /**
     * Bridges the Task success listener to the Kotlin Function1 callback, passing the result
     * through unchanged.
     */
    public static final void signOutGoogle$lambda$1(Function1 $tmp0, Object result) {
        $tmp0.invoke(result);
    }

    /**
     * Uses the same activity and network checks as startGoogleSignIn. It then shows the loading
     * indicator, which the background work and its UI-thread follow-ups dismiss.
     */
    public final void login(@Nullable final Activity activity, @NonNull final String uid, @NonNull String platform, @NonNull String name, final int sex, @NonNull String icon, @NonNull String openId, @NonNull String email) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(email, "email");
        if (activity == null) {
            return;
        } else if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = activity.getString(R.string.text_network_exception);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        } else {
            LoadingHelper.showLoading(activity);
            // All arguments are captured by value for the background task; the activity is
            // re-checked for liveness before each UI step.
            ThreadUtils.INSTANCE.runInBackground(() -> login$lambda$8(uid, name, sex, icon, platform, openId, email, activity));
        }
    }

    /**
     * 在后台线程执行社交账号登录请求，结果回到主线程处理。
     */
    public static final void login$lambda$8(String $uid, String $name, int $sex, String $icon, String $platform, String $openId, String $email, Activity $activity) {
        Intrinsics.checkNotNullParameter($uid, "$uid");
        Intrinsics.checkNotNullParameter($name, "$name");
        Intrinsics.checkNotNullParameter($icon, "$icon");
        Intrinsics.checkNotNullParameter($platform, "$platform");
        Intrinsics.checkNotNullParameter($openId, "$openId");
        Intrinsics.checkNotNullParameter($email, "$email");
        // The model is handed to UserSessionHelper.onLoginSuccess after the server accepts the
        // login.
        UserInfoModel model = new UserInfoModel();
        model.setUid($uid);
        model.setNickName($name);
        model.setSex($sex);
        model.setIconUrl($icon);
        model.setPlatform($platform);
        // Google 账号的 uid 放在第一个位置，其他平台放在第二个位置
        String otherUid;
        String googleUid;
        // For example, platform "google" with uid "123" sends googleUid "123" and otherUid ""; any
        // other platform swaps the two.
        if (Intrinsics.areEqual($platform, "google")) {
            otherUid = "";
            googleUid = $uid;
        } else {
            googleUid = "";
            otherUid = $uid;
        }

        ZjzyApplication.Companion app = ZjzyApplication.INSTANCE;
        String deviceIdValue = DeviceUtils.getDeviceId(app.getAppContext());
        String deviceId = deviceIdValue;
        // A null device id becomes "", so the request never carries null there; the same value
        // fills two request fields.
        if (deviceIdValue == null) {
            deviceId = "";
        }

        SpManager manager = SpManager.INSTANCE;
        String abTestType = manager.getCommStringValue("key_abtest_login_push_testtype", "");
        String deviceInfoId = DeviceUtils.getDeviceId();
        String pushToken = manager.getCommStringValue("push_token", "");
        UserManager userManager = UserManager.INSTANCE;
        ApiService api = userManager.getApiService();
        AppConstants.Companion constants = AppConstants.Companion;
        String channelName = constants.getChannelName();
        String packageName = constants.getPackageName();
        String buildFlavor = constants.getBuildFlavor();
        // loginSocial returns its Pair directly on this background thread. A true flag means
        // success, and the string is then a value stored as push_token when non-empty. A false
        // flag means failure, and the string is an error code.
        Pair<String, Boolean> result = api.loginSocial(channelName, packageName, buildFlavor, googleUid, otherUid, "", deviceId, $openId, $platform, $name, $sex, $icon, deviceId, app.getPushChannel().name(), String.valueOf(abTestType), deviceInfoId, pushToken, $email);
        boolean loginSucceeded;
        if (result.component2().booleanValue()) {
            UserToken userToken = userManager.getApiService().getUserToken();
            String accessToken;
            // A missing token or access token stores an empty string rather than keeping the old
            // one.
            if (userToken == null || (accessToken = userToken.getAccess_token()) == null) {
                accessToken = "";
            }

            manager.setUserToken(accessToken);
            boolean hasPushToken = true;
            // An empty first value leaves the previously stored push_token untouched.
            if (((CharSequence)result.component1()).length() <= 0) {
                hasPushToken = false;
            }

            if (hasPushToken) {
                manager.setCommString("push_token", result.component1());
            }

            loginSucceeded = true;
        } else {
            String errorCode = result.component1();
            // Codes "403" and "402" get dedicated hints; any other code is turned into text by
            // getErrorMessage. Each failure returns before any session state changes.
            if (Intrinsics.areEqual(errorCode, "403")) {
                ThreadUtils.INSTANCE.runOnUiThread(() -> login$lambda$8$lambda$4($activity));
                return;
            } else if (Intrinsics.areEqual(errorCode, "402")) {
                ThreadUtils.INSTANCE.runOnUiThread(() -> login$lambda$8$lambda$5($activity));
                return;
            } else {
                String errorMessage = userManager.getErrorMessage(result.component1());
                ThreadUtils.INSTANCE.runOnUiThread(() -> login$lambda$8$lambda$6($activity, errorMessage));
                return;
            }
        }

        if (loginSucceeded) {
            UserSessionHelper sessionHelper = UserSessionHelper.INSTANCE;
            // If onLoginSuccess returns false, only the loading indicator is dismissed: no toast,
            // no finish, no analytics.
            if (sessionHelper.onLoginSuccess(model)) {
                // Resets and pulls the schedules cached for this uid, then sets flags on
                // MainActivity's companion and in SpManager for later screens.
                UserCache.INSTANCE.resetAndPullSchedules($uid);
                MainActivity.Companion mainCompanion = MainActivity.Companion;
                mainCompanion.setLoginRefresh(true);
                mainCompanion.setShowGuide(false);
                manager.setInitCalendarAlarm(false);
                manager.setClearCalendarAlarm(true);
                // Second server call; a null result skips VIP restoration, the New Year update and
                // the UI-side analytics.
                UserInfoBean userInfoBean = userManager.getApiService().loadUserInfo();
                String membersEndDateMs;
                Long membersEndDate;
                if (userInfoBean != null) {
                    membersEndDateMs = userInfoBean.getMembersEndDateMs();
                    if (membersEndDateMs != null) {
                        // toLongOrNull turns a non-numeric end date into null, which counts the
                        // same as having no end date.
                        membersEndDate = StringsKt.toLongOrNull(membersEndDateMs);
                    } else {
                        membersEndDate = null;
                    }
                } else {
                    membersEndDate = null;
                }

                if (userInfoBean != null && userInfoBean.getVIP() != 0) {
                    // 会员未过期（或没有到期时间）时恢复 VIP 等级
                    if (membersEndDate == null || membersEndDate >= NetworkUtils.getServerDate().getTime()) {
                        VipManager.INSTANCE.setUserLevel(UserLevel.VIP);
                    }
                }

                if (userInfoBean != null) {
                    // The token is read again after loadUserInfo, and updateNewYearAct runs only
                    // when it is non-empty.
                    UserToken newUserToken = userManager.getApiService().getUserToken();
                    String newAccessToken;
                    if (newUserToken != null) {
                        newAccessToken = newUserToken.getAccess_token();
                    } else {
                        newAccessToken = null;
                    }

                    if (newAccessToken != null && newAccessToken.length() != 0) {
                        NewYear2023Util.INSTANCE.updateNewYearAct(userInfoBean, newAccessToken);
                    }
                }

                ThreadUtils threadUtils = ThreadUtils.INSTANCE;
                // The rest of the success path needs the UI thread; userInfoBean may be null
                // there.
                threadUtils.runOnUiThread(() -> login$lambda$8$lambda$2(userInfoBean, $activity, $platform));
            } else {
                LoadingHelper.dismissLoading();
            }
        } else {
            ThreadUtils.INSTANCE.runOnUiThread(() -> login$lambda$8$lambda$3($activity));
        }
    }

    /**
     * Analytics need registerTs as a number, so a missing or non-numeric value skips onSignIn and
     * setUserProperty. Those two calls also run only while the activity is alive.
     */
    public static final void login$lambda$8$lambda$2(UserInfoBean $userInfoBean, Activity $activity, String $platform) {
        Intrinsics.checkNotNullParameter($platform, "$platform");
        if ($userInfoBean != null) {
            String registerTs = $userInfoBean.getRegisterTs();
            Number registerTime;
            if (registerTs != null) {
                registerTime = StringsKt.toLongOrNull(registerTs);
            } else {
                registerTime = null;
            }

            if (registerTime != null) {
                long registerTimeMs = registerTime.longValue();
                if (ActivityStateUtil.isActivityAlive($activity)) {
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.onSignIn($activity, registerTimeMs, $platform);
                    analytics.setUserProperty(registerTimeMs, $platform);
                }
            }
        }

        if ($userInfoBean != null) {
            String userId = $userInfoBean.getID();
            // The analytics profile sign-in needs the server user ID; without it the call is
            // skipped.
            if (userId != null) {
                MobclickAgent.onProfileSignIn($platform, userId);
            }
        }

        SpManager manager = SpManager.INSTANCE;
        // The stored "userregister" flag makes the "register" event fire at most once while the
        // flag stays set.
        if (!manager.getCommonBool("userregister")) {
            Analytics.INSTANCE.onEvent("register");
            manager.commonSetBool("userregister", true);
        }

        if ($userInfoBean != null && $userInfoBean.getNewYearAct() == 1) {
            NewYear2023Util.INSTANCE.dismissWishDialog();
        }

        // Invite-code restore and the widget refresh run even if the activity is gone; only the
        // steps below need it alive.
        InviteUtil.INSTANCE.restoreInviteCode();
        MonthViewWidget.Companion.sendRefreshBroadcast($activity);
        // Dismissing, posting the event and finishing happen together, so a dead activity gets
        // none of them.
        if (ActivityStateUtil.isActivityAlive($activity)) {
            LoadingHelper.dismissLoading();
            EventBus.getDefault().post(new LoginSuccessEvent());
            // Tells the caller the login succeeded.
            $activity.setResult(Activity.RESULT_OK);
            $activity.finish();
        }

    }

    /**
     * Generic failure toast; the text comes from application resources and the toast is anchored
     * to the activity.
     */
    public static final void login$lambda$8$lambda$3(Activity $activity) {
        if (ActivityStateUtil.isActivityAlive($activity)) {
            LoadingHelper.dismissLoading();
            String message = ZjzyApplication.INSTANCE.getAppContext().getResources().getString(R.string.login_error_hint);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            View decorView = $activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        }
    }

    /**
     * Handler for error code "403": shows the integral_gold_account_exception_hint string.
     */
    public static final void login$lambda$8$lambda$4(Activity $activity) {
        if (ActivityStateUtil.isActivityAlive($activity)) {
            LoadingHelper.dismissLoading();
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = ZjzyApplication.INSTANCE.getAppContext().getResources().getString(R.string.integral_gold_account_exception_hint);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            View decorView = $activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        }
    }

    /**
     * Handler for error code "402": shows the integral_device_more_hint string.
     */
    public static final void login$lambda$8$lambda$5(Activity $activity) {
        if (ActivityStateUtil.isActivityAlive($activity)) {
            LoadingHelper.dismissLoading();
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = ZjzyApplication.INSTANCE.getAppContext().getResources().getString(R.string.integral_device_more_hint);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            View decorView = $activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        }
    }

    /**
     * A non-blank server message is shown as is. A null or blank one, such as "  ", falls back to
     * login_error_hint.
     */
    public static final void login$lambda$8$lambda$6(Activity $activity, String $tips) {
        if (ActivityStateUtil.isActivityAlive($activity)) {
            LoadingHelper.dismissLoading();
            if ($tips != null) {
                if (!StringsKt.isBlank($tips)) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    View decorView = $activity.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                    ToastUtils.INSTANCE.showAnchoredToast($tips, decorView, 0);
                    return;
                }
            }

            String message = ZjzyApplication.INSTANCE.getAppContext().getResources().getString(R.string.login_error_hint);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            View decorView = $activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView, 0);
        }
    }

    /**
     * getResult throws ApiException when the sign-in task did not succeed. Every null account
     * field becomes "", so the result never holds null. The platform is fixed to "google" and the
     * fifth value to 0; with "google", login puts the id in the Google uid slot.
     */
    @NonNull
    public final InternationUserInfo parseGoogleSignInResult(@NonNull Intent data) throws ApiException {
        Intrinsics.checkNotNullParameter(data, "data");
        Task<GoogleSignInAccount> signedInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        Intrinsics.checkNotNullExpressionValue(signedInAccountTask, "getSignedInAccountFromIntent(...)");
        Object result = signedInAccountTask.getResult(ApiException.class);
        Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
        GoogleSignInAccount account = (GoogleSignInAccount)result;
        String id = account.getId();
        if (id == null) {
            id = "";
        }

        String displayName = account.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }

        String photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
        String email = account.getEmail();
        if (email == null) {
            email = "";
        }

        return new InternationUserInfo(id, displayName, photoUrl, "google", 0, email);
    }
}
