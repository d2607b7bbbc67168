// Stand-in for Aliyun EMAS push (not served by any registry): the report of a message that arrived through a vendor channel; nothing is sent anywhere here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class ThirdPushManager {
    public static void onPushMsg(Context context, String keyword, String message) {
    }

    public enum ThirdPushReportKeyword {
        HUAWEI("huawei"), XIAOMI("xiaomi"), OPPO("oppo"), VIVO("vivo");

        public final String thirdMsgKeyword;

        ThirdPushReportKeyword(String keyword) {
            thirdMsgKeyword = keyword;
        }
    }
}
