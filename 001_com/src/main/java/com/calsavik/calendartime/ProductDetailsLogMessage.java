/*
 * Builds the debug log line for a product-details query only when it is invoked, so
 * StickIconManager hands Logger.debug a lazy message instead of a finished string. The text joins
 * the billing result and the product list as "queryProductDetailsAsync->result->list}".
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class ProductDetailsLogMessage extends Lambda<String> implements Function0<String> {

    public final BillingResult $val$billingResult;

    public final List<ProductDetails> $val$productDetails;

    public ProductDetailsLogMessage(BillingResult billingResult, List<ProductDetails> productDetails) {
        super(0);
        this.$val$billingResult = billingResult;
        this.$val$productDetails = productDetails;
    }

    @Override
    @NonNull
    public final String invoke() {
        BillingResult $val$billingResult = this.$val$billingResult;
        List<ProductDetails> $val$productDetails = this.$val$productDetails;
        return "queryProductDetailsAsync->" + $val$billingResult + "->" + $val$productDetails + "}";
    }
}
