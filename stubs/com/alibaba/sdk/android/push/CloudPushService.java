// Stand-in for Aliyun EMAS push (not served by any registry): the push service; register gives the device its id.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** The device id handed out by register, or "" before it. */
    String getDeviceId();

    void register(Context context, CommonCallback callback);
}
