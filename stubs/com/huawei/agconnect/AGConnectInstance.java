// Stand-in for Huawei AGConnect (not served by any registry): the app-wide instance, made by initialize and otherwise inert.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static AGConnectInstance instance;

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new AGConnectInstance();
    }

    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }
}
