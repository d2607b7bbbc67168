/*
 * Single callback that receives a non-null billing result object whenever purchases are updated.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

@ListenerMarker
public interface PurchaseListener {
    void onPurchasesUpdated(
            @NonNull com.android.billingclient.api.d billingResult);
}
