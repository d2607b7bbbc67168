/*
 * Runs a() on the object given to the constructor when call() is invoked, then returns null; any
 * exception a() throws reaches the caller.
 */
package com.calsavik.calendartime;

import java.util.concurrent.Callable;

public final class BillingCallable2 implements Callable {
    public final com.android.billingclient.api.i billingClient;

    public BillingCallable2(com.android.billingclient.api.i billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public final java.lang.Object call() throws Exception {
        billingClient.a();
        return null;
    }
}
