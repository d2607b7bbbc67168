// Stand-in for Aliyun EMAS push (not served by any registry): hands out the push service, which reports no device id (empty).
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService service = () -> "";

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
