// Stand-in for Huawei HMS push (not served by any registry): the service the push kit calls back; no token or message is ever delivered here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception exception) {
    }
}
