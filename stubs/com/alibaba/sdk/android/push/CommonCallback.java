// Stand-in for Aliyun EMAS push (not served by any registry): the result of a push service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
