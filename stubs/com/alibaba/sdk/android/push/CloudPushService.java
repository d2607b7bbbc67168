// Stand-in for Aliyun EMAS push (not served by any registry): the push service; nothing is registered here, so it has no device id.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
