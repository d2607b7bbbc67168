// Stand-in for Reyun SolarEngine (not served by any registry): told the install attribution, or why there is none.
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
