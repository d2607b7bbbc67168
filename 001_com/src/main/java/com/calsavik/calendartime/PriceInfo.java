/*
 * Immutable record of six nullable strings describing a price entry, shaped like a Kotlin data
 * class. toList and Companion.fromList convert to and from a positional list in a fixed order: id,
 * uniqueId, priceKey, price, originalPrice, symbol. equals and hashCode are both computed over
 * that list, so they stay consistent with each other. copy and copy$default build changed
 * instances, with bit masks choosing which arguments are replaced.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class PriceInfo{

    @NonNull
    public static final Companion Companion = new Companion(null);
    public static final int stabilityVar = 0;

    @Nullable
    public final String id;


    @Nullable
    public final String uniqueId;


    @Nullable
    public final String priceKey;


    @Nullable
    public final String price;


    @Nullable
    public final String originalPrice;

    @Nullable
    public final String symbol;


    public PriceInfo(@Nullable String id, @Nullable String uniqueId, @Nullable String priceKey, @Nullable String price, @Nullable String originalPrice, @Nullable String symbol) {
        super();

        this.id = id;
        this.uniqueId = uniqueId;
        this.priceKey = priceKey;
        this.price = price;
        this.originalPrice = originalPrice;
        this.symbol = symbol;
    }
    // Default constructors
    public PriceInfo() {
        // Mask 63 sets all six low bits, so every field becomes null.
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Each set mask bit keeps the existing field instead of the argument: 1 id, 2 uniqueId, 4
     * priceKey, 8 price, 0x10 originalPrice, 0x20 symbol. For example, mask 0x37 keeps every field
     * except price, which is taken from the argument.
     */
    public static PriceInfo copy$default(PriceInfo priceInfo, String id, String uniqueId, String priceKey, String price, String originalPrice, String symbol, int mask, Object marker) {
        return priceInfo.copy((mask & 1) != 0 ? priceInfo.id : id, (mask & 2) != 0 ? priceInfo.uniqueId : uniqueId, (mask & 4) != 0 ? priceInfo.priceKey : priceKey, (mask & 8) != 0 ? priceInfo.price : price, (mask & 0x10) != 0 ? priceInfo.originalPrice : originalPrice, (mask & 0x20) != 0 ? priceInfo.symbol : symbol);
    }

    public final @Nullable String component1() {
        return this.id;
    }

    public final @Nullable String component2() {
        return this.uniqueId;
    }

    public final @Nullable String component3() {
        return this.priceKey;
    }

    public final @Nullable String component4() {
        return this.price;
    }

    public final @Nullable String component5() {
        return this.originalPrice;
    }

    public final @Nullable String component6() {
        return this.symbol;
    }

    public final @NonNull PriceInfo copy(@Nullable String id, @Nullable String uniqueId, @Nullable String priceKey, @Nullable String price, @Nullable String originalPrice, @Nullable String symbol) {
        return new PriceInfo(id, uniqueId, priceKey, price, originalPrice, symbol);
    }

    public final @Nullable String getId() {
        return this.id;
    }

    public final @Nullable String getPrice() {
        return this.price;
    }

    public final @Nullable String getUniqueId() {
        return this.uniqueId;
    }

    public final @Nullable String getPriceKey() {
        return this.priceKey;
    }

    public final @Nullable String getOriginalPrice() {
        return this.originalPrice;
    }

    public final @Nullable String getSymbol() {
        return this.symbol;
    }

    @NonNull
    @Override
    public String toString() {
        return "AiPointsPlanInfo(id=" + id + ", uniqueId=" + uniqueId + ", priceKey=" + priceKey + ", price=" + price + ", originalPrice=" + originalPrice + ", symbol=" + symbol + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the six-element list, so instances with equal fields hash alike, which keeps
        // hashCode consistent with equals.
        return this.toList().hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof PriceInfo)) {
            return false;
        }

        // null and other types fail the instanceof check. Otherwise identity returns true at once,
        // and any other PriceInfo is compared element by element through deepEquals on the two
        // lists.
        return this == o || com.calsavik.calendartime.flutter.api.CoreApiPigeonUtils.INSTANCE.deepEquals(this.toList(), ((PriceInfo) o).toList());
    }

    public PriceInfo(String pigeonVar_list_id, String pigeonVar_list_uniqueId, String pigeonVar_list_priceKey, String pigeonVar_list_price, String pigeonVar_list_originalPrice, String pigeonVar_list_symbol, int pigeonVar_list_i, DefaultConstructorMarker pigeonVar_list_constructorMarker) {
        // Uses the same bit layout as copy$default, but here a set bit turns that field into null
        // instead of keeping a value.
        this((pigeonVar_list_i & 1) != 0 ? null : pigeonVar_list_id, (pigeonVar_list_i & 2) != 0 ? null : pigeonVar_list_uniqueId, (pigeonVar_list_i & 4) != 0 ? null : pigeonVar_list_priceKey, (pigeonVar_list_i & 8) != 0 ? null : pigeonVar_list_price, (pigeonVar_list_i & 0x10) != 0 ? null : pigeonVar_list_originalPrice, (pigeonVar_list_i & 0x20) != 0 ? null : pigeonVar_list_symbol);
    }

    public final @NonNull List<Object> toList() {
        // This order must match the indices that fromList reads.
        return CollectionsKt.listOf(this.id, this.uniqueId, this.priceKey, this.price, this.originalPrice, this.symbol);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
            super();
        }

        public final @NonNull PriceInfo fromList(@NonNull List<? extends Object> pigeonVar_list) {
            // Reads indices 0 to 5 by position and casts each to String. A list shorter than six
            // throws IndexOutOfBoundsException, and a non-String element throws
            // ClassCastException.
            final String pigeonVar_tmpId = (String) pigeonVar_list.get(0);
            final String pigeonVar_tmpValueId = (String) pigeonVar_list.get(1);
            final String pigeonVar_tmpSeriesId = (String) pigeonVar_list.get(2);
            final String pigeonVar_tmpBoardId = (String) pigeonVar_list.get(3);
            final String pigeonVar_tmpItemId = (String) pigeonVar_list.get(4);
            final String pigeonVar_tmpId6 = (String) pigeonVar_list.get(5);
            return new PriceInfo(pigeonVar_tmpId, pigeonVar_tmpValueId, pigeonVar_tmpSeriesId, pigeonVar_tmpBoardId, pigeonVar_tmpItemId, pigeonVar_tmpId6);
        }
    }
}
