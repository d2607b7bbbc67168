// Stand-in for Reyun SolarEngine (not served by any registry): told when the SDK has started (code 0 = success).
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
