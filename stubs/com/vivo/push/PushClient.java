// Stand-in for vivo push (not served by any registry): the client; this device has no vivo push service, so it is not supported.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public boolean isSupport() {
        return false;
    }
}
