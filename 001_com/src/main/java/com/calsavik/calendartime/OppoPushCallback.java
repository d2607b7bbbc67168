/*
 * Receives push-SDK callbacks for the OPPO push type and routes the registration id. The
 * constructor reads the channel config for that type from the ScheduleStyleState singleton once.
 * onRegister then hands the id to that config's listener or, when there is no listener, stores the
 * id and type in the singleton. Every other callback does nothing.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import com.heytap.msp.push.callback.ICallBackResultService;

public final class OppoPushCallback implements ICallBackResultService {
    @Nullable
    public PushChannelConfig pushHandler;

    public OppoPushCallback() {
        PushChannelConfig tokenListener = null;
        ScheduleStyleState scoreState = ScheduleStyleState.INSTANCE;

        // The lookup runs only here, so a config put into the map later is seen only if it is
        // passed to setPushHandler.
        Object handler = scoreState.getStyleMap().get(PushManager.PushType.OPPO);
        if(handler instanceof PushChannelConfig){
            tokenListener = (PushChannelConfig) handler;
        }else {
            tokenListener = null;
        }
        if (tokenListener != null) {
            this.pushHandler = tokenListener;
        }else{
            this.pushHandler = null;
        }
    }

    @Nullable
    public final PushChannelConfig getPushHandler() {
        return pushHandler;
    }

    public final void setPushHandler(@Nullable PushChannelConfig tokenListener) {
        pushHandler = tokenListener;
    }

    @Override
    public void onRegister(int code, @Nullable String registerId, @Nullable String pkg, @Nullable String devId) {
        PushChannelConfig tokenListener = pushHandler;
        // The result code is not checked, so whatever registerId arrives, including null, is
        // forwarded or stored as given.
        if(tokenListener != null && tokenListener.getListener() != null){
            PushTokenListener tokenReceiver = tokenListener.getListener();
            if(tokenReceiver != null)
            tokenReceiver.onTokenReceived(registerId, PushManager.PushType.OPPO);
        }else{
            // Without a handler or listener, the id and push type are stored in the shared
            // singleton instead of being dropped.
            ScheduleStyleState scoreState = ScheduleStyleState.INSTANCE;
            scoreState.setStyleName(registerId);
            scoreState.setStyleType(PushManager.PushType.OPPO);
        }
    }

    @Override
    public void onUnRegister(int code, @Nullable String pkg, @Nullable String devId) {

    }

    @Override
    public void onSetPushTime(int code, @Nullable String pkg) {

    }

    @Override
    public void onGetPushStatus(int arg1, int arg2) {

    }

    @Override
    public void onGetNotificationStatus(int arg1, int arg2) {

    }

    @Override
    public void onError(int arg1, @Nullable String arg2, @Nullable String nshandle, @Nullable String pushType) {

    }
}
