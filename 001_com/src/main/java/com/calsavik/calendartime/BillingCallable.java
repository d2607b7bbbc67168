/*
 * Wraps one call on the billing client as a Callable so it can be handed to an executor; the four
 * fields are fixed at construction and call() passes three of them to the client.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;

public final class BillingCallable implements Callable {
    public final ResultReceiver resultReceiver;
    public final Activity activity;
    public final BillingCallback callback;
    public final com.android.billingclient.api.b client;

    public BillingCallable(com.android.billingclient.api.b client, Activity activity, ResultReceiver resultReceiver, BillingCallback callback) {
        this.client = client;
        this.activity = activity;
        this.resultReceiver = resultReceiver;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        // The result of the client call is not used, and null is returned only because Callable
        // requires a value.
        client.J0(activity, resultReceiver, callback);
        return null;
    }
}
