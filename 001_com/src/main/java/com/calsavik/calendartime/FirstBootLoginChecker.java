/*
 * Decides on each launch whether to show the login page for a first start or let the launch
 * continue through the callback's onNext. If SplashActivity reports itself disabled, it continues
 * at once. Otherwise it loads user info on a background thread and then, on the UI thread,
 * continues if user info exists or the first-boot key was already used. Only when neither holds
 * does it mark the key, store a tracking pair for LoginFragment, open the login page in
 * ContainerActivity and log an event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.widget.VipLoginDialog;
import kotlin.Pair;

@StabilityInferred(parameters = 0)
public final class FirstBootLoginChecker extends AccountBase {
    @NonNull
    public final String firstBootKey = "first_boot_login";

    public static final int DEFAULT_VALUE = 0;
    /**
     * 首次引导登录
     */
    @Override
    public void handle(@NonNull Activity act) {
        super.handle(act);
        // When splash is disabled, no user info is loaded and the chain moves on directly.
        if (!SplashActivity.Companion.isEnabled()){
            ActivityCallback activityCallback = getCallback();
            if (activityCallback!=null){
                activityCallback.onNext(act);
            }
        } else {
            // loadUserInfo runs off the UI thread, and its result comes back through
            // runOnUiThread, so showFirstBootLogin always runs on the UI thread.
            ThreadUtils.runInBackground(() -> {
                runFirstBootCheck(FirstBootLoginChecker.this,act);
            });
        }
    }

    public static final void runFirstBootCheck(FirstBootLoginChecker this$0, Activity act) {
        UserInfoBean userInfoBean = UserManager.INSTANCE.getApiService().loadUserInfo();
        ThreadUtils.runOnUiThread(() -> {
            showFirstBootLogin(userInfoBean,this$0,act);
        });
    }

    public static final void showFirstBootLogin(UserInfoBean userInfoBean, FirstBootLoginChecker this$0, Activity act) {
        if (userInfoBean != null){
            // 老用户
            ActivityCallback activityCallback = this$0.getCallback();
            if (activityCallback!=null){
                activityCallback.onNext(act);
            }
        } else {
            // A false result means this key was checked before, so the launch continues as it does
            // for a known user.
            if (!(SpManager.INSTANCE.commonCheckFirst(this$0.firstBootKey))){
                //非第一次
                ActivityCallback activityCallback = this$0.getCallback();
                if (activityCallback!=null){
                    activityCallback.onNext(act);
                }
            } else {
                //第一次启动
                SpManager.INSTANCE.setKeyNotFirst(this$0.firstBootKey);
                // The key is marked before the page opens, so later launches take the branch above
                // even if this login is left unfinished.
                LoginFragment.Companion.setPendingPair(new Pair<>("LoginShow_FirstStart", "登录显示-首次启动登录页"));
                // Unlike the other branches, this one does not call onNext.
                ContainerActivity.Companion.start(act, LoginFragment.class,null,VipLoginDialog.Companion.getRequestCodeSecondary(),2);//登录的首次启动，requestCode用这个区分结果
                Analytics.INSTANCE.onEvent("LoginPageShow","新用户首次引导");
            }
        }
    }
}
