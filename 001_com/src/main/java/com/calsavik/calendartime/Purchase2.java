/*
 * Holds a purchase token built through a Builder: setPurchaseToken records the token and returns
 * the builder for chaining, and build copies it into a new Purchase2.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public final class Purchase2 {
    public String purchaseToken;

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public String purchaseToken;

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }
        @NonNull
        public Purchase2 build() {
            // build refuses a missing token with IllegalArgumentException, so a Purchase2 made
            // through the builder always has one.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            Purchase2 purchase = new Purchase2();
            purchase.purchaseToken = purchaseToken;
            return purchase;
        }
    }
}
