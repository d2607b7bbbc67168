// Stand-in for OPPO/HeyTap push (not served by any registry): no HeyTap push service on this device, so push is unsupported and registration never calls back.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
