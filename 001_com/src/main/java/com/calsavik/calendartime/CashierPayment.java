/*
 * Sets up an API request that is always enabled and reports version 5.0.0. Its action JSON comes
 * from createAction with the fixed pair "cashier" and "gentid".
 */
package com.calsavik.calendartime;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierPayment extends ApiRequest {

    @Override
    public String getApiVersion() {
        return "5.0.0";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public JSONObject buildActionJson() throws JSONException {
        return createAction("cashier", "gentid");
    }
}
