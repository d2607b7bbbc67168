// Stand-in for Aliyun EMAS push (not served by any registry): hands out the push service. No push arrives, but register
// gives the device an id, as the SDK does: made once and kept in the app's data, so it stays the same for the install.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService() {
        private String deviceId = "";

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            SharedPreferences kept = context.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
            deviceId = kept.getString("deviceId", "");
            if (deviceId.isEmpty()) kept.edit().putString("deviceId", deviceId = UUID.randomUUID().toString().replace("-", "")).apply();
            callback.onSuccess("registered");
        }
    };

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
