package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Callback that receives the result of a purchase history query.
 */
public interface PurchaseHistoryListener {

    /**
     * Determines what happens when user's history is received.
     *
     * @param billingResult       The BillingResult of the query
     * @param purchaseHistoryList The list of PurchaseHistoryRecords
     */
    void onPurchaseHistoryResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> purchaseHistoryList);
}
