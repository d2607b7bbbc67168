/*
 * Keeps one app-wide binding to SocketService in static fields, starts and stops it, and turns
 * incoming socket text into in-app actions. start() clears the stopped flag and then either
 * reconnects an already bound service or binds a new one. Once bound, WebSocketConnection stores
 * the service, may connect it, and installs a SocketMessageListener. That listener parses JSON
 * objects or arrays and hands each object to handleMessage, which branches on its "action" value:
 * a schedule reload, an invite dialog or an "agreed" dialog. The dialogs are posted to the UI
 * thread, and their confirm callbacks either accept the invite through InviteUtil or reload
 * schedules in the background. stop() closes the socket, unbinds, and clears both statics so that
 * the next start() binds afresh.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.baselibrary.modle.UserInfoModel;
import com.calsavik.calendartime.Analytics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.InviteUtil;
import kotlin.jvm.internal.Lambda;
import com.calsavik.calendartime.R;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.service.SocketService;
import com.calsavik.calendartime.ui.friend.model.InvitePersonBean;
import com.calsavik.calendartime.widget.InviteCommonDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

/**
 * WebSocket 工具类
 */
public final class WebSocketUtils {
    /**
     * Set from the binder in onServiceConnected and cleared by onServiceDisconnected and stop();
     * the instance getter and setter read and write this static, so every caller shares one
     * service.
     */
    public static SocketService socketService;
    /**
     * Non-null from bindService until stop(); start() checks it so a bind that is still pending is
     * not started a second time.
     */
    public static ServiceConnection serviceConnection;
    /**
     * Wall-clock milliseconds of the latest reconnect() that passed the isConnected check.
     */
    public static long lastConnectTime = 0;

    /**
     * The instance holds no state of its own; all state lives in the static fields, so INSTANCE is
     * just the route to the instance methods.
     */
    public final static WebSocketUtils INSTANCE = new WebSocketUtils();

    /** Set by stop() (BaseActivity: screen locked in the background), cleared by start(). */
    private static boolean stopped;

    public static boolean hasStop() { return stopped; }

    /** Binds SocketService (connecting once bound), or reconnects the bound one. */
    public static void start() {
        stopped = false;
        // If a bind is pending (connection set, service still null), nothing happens here because
        // onServiceConnected will connect once binding completes.
        if (socketService != null) INSTANCE.reconnect();
        else if (serviceConnection == null) INSTANCE.bindService(true);
    }

    /** Closes the socket and unbinds the service. */
    public static void stop() {
        stopped = true;
        if (socketService != null) socketService.closeSocket();
        // Must run before serviceConnection is nulled, because unbindService only unbinds a
        // non-null connection.
        INSTANCE.unbindService();
        serviceConnection = null;
        INSTANCE.setSocketService(null);
    }

    /**
     * Receives the bind result; connectOnBind decides whether the socket is connected as soon as
     * the service arrives.
     */
    public final static class WebSocketConnection implements ServiceConnection{
        final boolean connectOnBind;
        public WebSocketConnection(boolean connectOnBind){
            this.connectOnBind = connectOnBind;
        }
        @Override
        public void onServiceConnected(@Nullable ComponentName componentName, @Nullable IBinder iBinder) {
            // A null binder, or one that is not a SocketService.SocketBinder, is ignored and
            // leaves the service unset.
            if(iBinder == null)
                return;
            if(iBinder instanceof SocketService.SocketBinder == false)
                return;
            INSTANCE.setSocketService(((SocketService.SocketBinder)iBinder).getService());

            // reconnect() returns early if the socket already reports connected.
            if(connectOnBind)
                INSTANCE.reconnect();
            SocketService service = INSTANCE.getSocketService();
            // A new listener is installed on every successful bind, replacing any callback the
            // service had before.
            if(service != null)
                service.setCallback(new SocketMessageListener());
        }
        @Override
        public void onServiceDisconnected(@Nullable ComponentName componentName) {
            // Only the service is cleared here; serviceConnection stays set, so start() neither
            // rebinds nor reconnects until stop() clears it.
            INSTANCE.setSocketService(null);
        }
    }

    public final static class SocketMessageListener implements SocketService.SocketCallback{
        @Override
        public void onOpen() {

        }
        @Override
        public void onMessage(@NonNull String message) {
            try {
                // Text starting with '{' is one message; text starting with '[' is an array
                // handled in order; anything else, including text with leading whitespace, is
                // ignored. For example, '[{"action":"0"},{"action":"1"}]' calls handleMessage
                // twice.
                if(StringsKt.startsWith(message,"{",false)){
                    JSONObject jsonObject = new JSONObject(message);
                    INSTANCE.handleMessage(jsonObject);
                }else if(StringsKt.startsWith(message,"[",false)){
                    JSONArray jsonArray = new JSONArray(message);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        INSTANCE.handleMessage(jsonObject);
                    }
                }
            } catch (Throwable t) {
                // A parse error propagates unchecked to whoever called onMessage; a bad element in
                // an array stops the remaining elements from being handled.
                throw rethrow(t);
            }
        }
        @Override
        public void onClose() {

        }

        // 原样抛出异常，不包装为受检异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original checked or unchecked throwable leaves
            // unchanged; the declared RuntimeException return is never reached.
            throw (T) thrown;
        }
    }

    /**
     * The connection is stored before the context check, so when the context is null
     * serviceConnection is still set even though no bind happened.
     */
    public void bindService(boolean connectOnBind){
        serviceConnection = new WebSocketConnection(connectOnBind);
        Context context = ZjzyApplication.Companion.getAppContext();
        if(context != null) {
            Intent intent = new Intent(context, SocketService.class);
            // BIND_AUTO_CREATE creates the service if it is not already running.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 发起连接
     */
    public void connect(){
        // Unlike reconnect(), this skips the isConnected check and does not update
        // lastConnectTime.
        SocketService service = INSTANCE.getSocketService();
        if (service != null)
            service.connectIfReady();
    }

    /**
     * 重连
     */
    public void reconnect() {
        if (isConnected()) {
            return;
        }

        lastConnectTime = System.currentTimeMillis();
        SocketService service = INSTANCE.getSocketService();
        if (service != null)
            service.connectIfReady();
    }

    public void unbindService(){
        Context context = ZjzyApplication.Companion.getAppContext();
        if (context != null) {
            if(serviceConnection != null)
                context.unbindService(serviceConnection);
        }
    }

    public @Nullable SocketService getSocketService() {
        return socketService;
    }
    public void setSocketService(@Nullable SocketService service) {
        socketService = service;
    }
    /**
     * Returns false while no service is bound.
     */
    public boolean isConnected(){
        if(socketService != null && socketService.isConnected())
            return true;
        return false;
    }

    public void handleMessage(JSONObject jsonObject){
        // optString yields "" for a missing key, so an object without "action", or with any other
        // value, matches no case and is dropped.
        String action = jsonObject.optString("action");
        switch (action) {
            case "0": {
                UserInfoModel userInfoModel = UserSessionHelper.INSTANCE.getUserInfo();
                // Schedules are reset only for a logged-in user with a non-blank uid; otherwise
                // the message has no effect.
                if (userInfoModel != null && userInfoModel.getUid() != null && !StringsKt.isBlank(userInfoModel.getUid())) {
                    UserCache.INSTANCE.resetAndPullSchedules(userInfoModel.getUid());
                }
            }
            break;
            case "1": {
                // The activity and fields are read on the socket thread, and the captured values
                // are shown later on the UI thread; a missing field becomes "".
                Activity activity = ZjzyApplication.Companion.getCurrentActivity();
                if (activity != null) {
                    String photo = jsonObject.optString("photoUrl");
                    String nickName = jsonObject.optString("nickName");
                    String categoryName = jsonObject.optString("categoryName");
                    String joinCode = jsonObject.optString("inviteCode");
                    ThreadUtils.INSTANCE.runOnUiThread(()->showInviteDialog(activity,photo,nickName,categoryName,joinCode));
                }
            }
            break;
            case "2": {
                Activity activity = ZjzyApplication.Companion.getCurrentActivity();
                if (activity != null) {
                    String photo = jsonObject.optString("photoUrl");
                    String nickName = jsonObject.optString("nickName");
                    String categoryName = jsonObject.optString("categoryName");
                    String type = jsonObject.optString("inviteType");
                    // Argument order is categoryName then nickName, matching showAgreeDialog's
                    // (categoryName, personName) parameters.
                    ThreadUtils.INSTANCE.runOnUiThread(()->showAgreeDialog(activity,photo,categoryName,nickName,type));
                }
            }
            break;
        }
    }
    /**
     * Must run on the UI thread, which handleMessage arranges. The title is formatted from
     * nickName and categoryName, nickName is shown again as the info line, and confirming passes
     * joinCode to InviteDialogCallback.
     */
    public static void showInviteDialog(Activity activity, String photo, String nickName, String categoryName, String joinCode) {

        InviteCommonDialog inviteCommonDialog = new InviteCommonDialog(activity, new InviteDialogCallback(activity,joinCode));

        inviteCommonDialog.setImageUrl(photo);

        String message = activity.getString(R.string.text_inviteutil_title3, nickName, categoryName);
        String info = nickName;
        String infoDoor = "";
        String confirmHint = activity.getString(R.string.text_join_share_calendar);

        inviteCommonDialog.setDialogTexts(message, info, infoDoor, confirmHint);
        inviteCommonDialog.showForType(InviteCommonDialog.Companion.getTypeTagJoin(), true, true, true);
    }

    public static void showAgreeDialog(Activity activity, String photo, String categoryName, String personName, String inviteType){
        // Confirming only dismisses this dialog and reloads schedules through
        // ClearUserDialogCallback.
        InviteCommonDialog inviteCommonDialog = new InviteCommonDialog(activity, new ClearUserDialogCallback());

        inviteCommonDialog.setImageUrl(photo);

        String message = activity.getString(R.string.text_inviteutil_agree_invite,categoryName);
        String info = personName;
        String infoDoor = "";
        String confirmHint = activity.getString(R.string.text_iknow);

        inviteCommonDialog.setDialogTexts(message, info, infoDoor, confirmHint);
        inviteCommonDialog.showForType(InviteCommonDialog.Companion.getTypeTagInviteSuccess(), true, true, true);

        // The analytics event is sent when the dialog is shown, not when it is confirmed: "1" to
        // "3" count as project invites, "4" and "5" as schedule invites, and any other value,
        // including "" when missing, logs nothing.
        if(CollectionsKt.listOf("1","2","3").contains(inviteType)){
            Analytics.onEvent("Invite_Project_Success", "项目邀请协作成功");
        }
        if(CollectionsKt.listOf("4","5").contains(inviteType)){
            Analytics.onEvent("Invite_Schedule_Success", "日程邀请协作成功");
        }

    }

    /**
     * 邀请弹框确认回调：接受邀请
     */
    public final static class InviteDialogCallback implements InviteCommonDialog.Callback{
        final String inviteCode;
        final Activity activity;
        public InviteDialogCallback(Activity activity,String joinCode){
            this.activity = activity;
            this.inviteCode = joinCode;
        }
        @Override
        public void onConfirm(@NonNull Dialog dialog) {
            // The loading indicator shown here is dismissed by InvitePersonCallback when
            // acceptInvite reports back.
            LoadingHelper.showLoading(activity);
            InviteUtil.INSTANCE.acceptInvite(activity, inviteCode,  false, new InvitePersonCallback(dialog,activity));
        }
    }
    /**
     * 接受邀请结果的回调
     */
    public final static class InvitePersonCallback extends Lambda<Unit> implements Function1<InvitePersonBean,Unit>{
        final Dialog dialog;
        final Activity activity;
        public InvitePersonCallback(Dialog dialog,Activity activity){
            super(1);
            this.dialog = dialog;
            this.activity = activity;
        }
        @Override
        public Unit invoke(InvitePersonBean p) {
            // Loading is hidden and the invite dialog closed before the result dialog opens; a
            // null dialog is skipped.
            LoadingHelper.dismissLoading();
            if(dialog != null){
                dialog.dismiss();
            }
            // 处理结果弹框
            InviteUtil.INSTANCE.showInviteResult(activity, p);
            return Unit.INSTANCE;
        }
    }

    /**
     * 同意协作提示确认后重新同步日程
     */
    public final static class ClearUserDialogCallback implements InviteCommonDialog.Callback{
        @Override
        public void onConfirm(@NonNull Dialog dialog) {
            // The schedule reset runs on a background thread while the dialog is dismissed
            // straight away.
            ThreadUtils.INSTANCE.runInBackground(ClearUserDialogCallback::clearLoginUid);
            dialog.dismiss();
        }

        private static void clearLoginUid(){
            UserInfoModel userInfoModel = UserSessionHelper.INSTANCE.getUserInfo();
            // Same guard as action "0": nothing is reset without a logged-in, non-blank uid.
            if (userInfoModel != null && userInfoModel.getUid() != null && !StringsKt.isBlank(userInfoModel.getUid())) {
                UserCache.INSTANCE.resetAndPullSchedules(userInfoModel.getUid());
            }
        }

    }

}
