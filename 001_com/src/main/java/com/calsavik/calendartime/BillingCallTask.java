/*
 * Defers one call as a Callable: call() passes the stored listener and callback to the stored
 * billingClient's z0 and returns null, so any exception thrown there reaches whoever runs the
 * task.
 */
package com.calsavik.calendartime;

import java.util.concurrent.Callable;

public final class BillingCallTask implements Callable {
   public final com.android.billingclient.api.b billingClient;
   public final Purchase2 listener;
   public final BillingCallback callback;

   public BillingCallTask(com.android.billingclient.api.b billingClient, Purchase2 listener, BillingCallback callback) {
      this.billingClient = billingClient;
      this.listener = listener;
      this.callback = callback;
   }

   @Override
   public final Object call() throws Exception {
      this.billingClient.z0(this.listener, this.callback);
      return null;
   }
}
