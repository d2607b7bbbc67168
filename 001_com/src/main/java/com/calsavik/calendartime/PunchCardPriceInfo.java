/*
 * Holds one punch card price entry as thirteen nullable values and converts it to and from a
 * positional list. toList writes the fields in declaration order, and Companion.fromList reads
 * them back by the same indexes, 0 to 12, so the two must change together. equals compares these
 * lists through CoreApiPigeonUtils.deepEquals, and hashCode is built from the same list. The mask
 * constructor and copyWithDefaults$default provide default arguments, with one mask bit for each
 * field.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class PunchCardPriceInfo {
    @NonNull
    public static final Companion Companion = new Companion(null);
    public static final int stabilityParameters = 0;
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
    @Nullable
    public final String name;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false. getAutoRenewal returns
     * it.
     */
    @Nullable
    public final Boolean isAutoRenewal;
    /**
     * fromList casts index 8 to Long, so that slot must hold a Long or null.
     */
    @Nullable
    public final Long trailType;
    @Nullable
    public final String trialPrice;
    @Nullable
    public final String unit;
    @Nullable
    public final String trialNum;
    @Nullable
    public final String type;

    /**
     * Passes mask 8191, which is 2^13 − 1 with all thirteen low bits set. The mask constructor
     * then turns every argument into null, so every field of the result is null.
     */
    public PunchCardPriceInfo() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    /**
     * component1 through component13 return the fields in declaration order, which matches their
     * positions in toList.
     */
    @Nullable
    public final String component1() {
        return this.id;
    }

    @Nullable
    public final String component2() {
        return this.uniqueId;
    }

    @Nullable
    public final String component3() {
        return this.priceKey;
    }

    @Nullable
    public final String component4() {
        return this.price;
    }

    @Nullable
    public final String component5() {
        return this.originalPrice;
    }

    @Nullable
    public final String component6() {
        return this.symbol;
    }

    @Nullable
    public final String component7() {
        return this.name;
    }

    @Nullable
    public final Boolean component8() {
        return this.isAutoRenewal;
    }

    @Nullable
    public final Long component9() {
        return this.trailType;
    }

    @Nullable
    public final String component10() {
        return this.trialPrice;
    }

    @Nullable
    public final String component11() {
        return this.unit;
    }

    @Nullable
    public final String component12() {
        return this.trialNum;
    }

    @Nullable
    public final String component13() {
        return this.type;
    }

    /**
     * Builds a new instance from exactly the given values. A null argument gives a null field and
     * does not keep the current value. To keep existing values, use copyWithDefaults$default.
     */
    @NonNull
    public final PunchCardPriceInfo copy(@Nullable String id, @Nullable String uniqueId, @Nullable String priceKey, @Nullable String price, @Nullable String originalPrice, @Nullable String symbol, @Nullable String name, @Nullable Boolean isAutoRenewal, @Nullable Long trailType, @Nullable String trialPrice, @Nullable String unit, @Nullable String trialNum, @Nullable String type) {
        return new PunchCardPriceInfo(id, uniqueId, priceKey, price, originalPrice, symbol, name, isAutoRenewal, trailType, trialPrice, unit, trialNum, type);
    }

    /**
     * Each set bit in mask takes that field from info instead of from the passed argument. Bit 0
     * (1) is id and bit 12 (4096) is type. The result then goes through copy. For example, mask
     * 8191 & ~8 = 8183 keeps every field of info except price, which takes the passed value, and
     * mask 0 uses all arguments as given. marker is never read.
     */
    public static PunchCardPriceInfo copyWithDefaults$default(PunchCardPriceInfo info, String id, String uniqueId, String priceKey, String price, String originalPrice, String symbol, String name, Boolean isAutoRenewal, Long trailType, String trialPrice, String unit, String trialNum, String type, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = info.id;
        }

        if ((mask & 2) != 0) {
            uniqueId = info.uniqueId;
        }

        if ((mask & 4) != 0) {
            priceKey = info.priceKey;
        }

        if ((mask & 8) != 0) {
            price = info.price;
        }

        if ((mask & 16) != 0) {
            originalPrice = info.originalPrice;
        }

        if ((mask & 32) != 0) {
            symbol = info.symbol;
        }

        if ((mask & 64) != 0) {
            name = info.name;
        }

        if ((mask & 128) != 0) {
            isAutoRenewal = info.isAutoRenewal;
        }

        if ((mask & 256) != 0) {
            trailType = info.trailType;
        }

        if ((mask & 512) != 0) {
            trialPrice = info.trialPrice;
        }

        if ((mask & 1024) != 0) {
            unit = info.unit;
        }

        if ((mask & 2048) != 0) {
            trialNum = info.trialNum;
        }

        if ((mask & 4096) != 0) {
            type = info.type;
        }

        return info.copy(id, uniqueId, priceKey, price, originalPrice, symbol, name, isAutoRenewal, trailType, trialPrice, unit, trialNum, type);
    }

    /**
     * Prints all thirteen fields in declaration order, and null fields appear as null.
     */
    @Override
    @NonNull
    public String toString() {
        String id = this.id;
        String uniqueId = this.uniqueId;
        String priceKey = this.priceKey;
        String price = this.price;
        String originalPrice = this.originalPrice;
        String symbol = this.symbol;
        String name = this.name;
        Boolean isAutoRenewal = this.isAutoRenewal;
        Long trailType = this.trailType;
        String trialPrice = this.trialPrice;
        String unit = this.unit;
        String trialNum = this.trialNum;
        String type = this.type;
        return "PunchCardPriceInfo(id=" + id + ", uniqueId=" + uniqueId + ", priceKey=" + priceKey + ", price=" + price + ", originalPrice=" + originalPrice + ", symbol=" + symbol + ", name=" + name + ", isAutoRenewal=" + isAutoRenewal + ", trailType=" + trailType + ", trialPrice=" + trialPrice + ", unit=" + unit + ", trialNum=" + trialNum + ", type=" + type + ")";
    }

    // mask 中置位的参数取 null
    public PunchCardPriceInfo(String id, String uniqueId, String priceKey, String price, String originalPrice, String symbol, String name, Boolean isAutoRenewal, Long trailType, String trialPrice, String unit, String trialNum, String type, int mask, DefaultConstructorMarker marker) {
        // Here a set bit forces null whatever the argument is. This is the opposite of
        // copyWithDefaults$default, where a set bit keeps the old value. For example, mask 9 (bits
        // 0 and 3) makes id and price null and keeps the other eleven arguments.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : uniqueId,
                (mask & 4) != 0 ? null : priceKey,
                (mask & 8) != 0 ? null : price,
                (mask & 16) != 0 ? null : originalPrice,
                (mask & 32) != 0 ? null : symbol,
                (mask & 64) != 0 ? null : name,
                (mask & 128) != 0 ? null : isAutoRenewal,
                (mask & 256) != 0 ? null : trailType,
                (mask & 512) != 0 ? null : trialPrice,
                (mask & 1024) != 0 ? null : unit,
                (mask & 2048) != 0 ? null : trialNum,
                (mask & 4096) != 0 ? null : type);
    }

    /**
     * Hashes the same thirteen-element list that equals compares. For these String, Boolean and
     * Long fields, instances that are equal by value therefore get equal hash codes.
     */
    @Override
    public int hashCode() {
        return this.toList().hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result;
        if (other instanceof PunchCardPriceInfo) {
            // The identity check avoids building two lists when other is this object. Otherwise
            // the fields are compared pairwise, in toList order, by deepEquals.
            if (this == other || com.calsavik.calendartime.flutter.api.CoreApiPigeonUtils.INSTANCE.deepEquals(this.toList(), ((PunchCardPriceInfo)other).toList())) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Each getter returns its stored field unchanged and may return null.
     */
    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Nullable
    public final String getPriceKey() {
        return this.priceKey;
    }

    @Nullable
    public final String getPrice() {
        return this.price;
    }

    @Nullable
    public final String getOriginalPrice() {
        return this.originalPrice;
    }

    @Nullable
    public final String getSymbol() {
        return this.symbol;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    /**
     * This is the accessor for isAutoRenewal, and its name drops the "is" prefix.
     */
    @Nullable
    public final Boolean getAutoRenewal() {
        return this.isAutoRenewal;
    }

    @Nullable
    public final Long getTrailType() {
        return this.trailType;
    }

    @Nullable
    public final String getTrialPrice() {
        return this.trialPrice;
    }

    @Nullable
    public final String getUnit() {
        return this.unit;
    }

    @Nullable
    public final String getTrialNum() {
        return this.trialNum;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    /**
     * Stores each argument as given, with no validation or defaulting. The other constructors and
     * copy all reach this one.
     */
    public PunchCardPriceInfo(@Nullable String id, @Nullable String uniqueId, @Nullable String priceKey, @Nullable String price, @Nullable String originalPrice, @Nullable String symbol, @Nullable String name, @Nullable Boolean isAutoRenewal, @Nullable Long trailType, @Nullable String trialPrice, @Nullable String unit, @Nullable String trialNum, @Nullable String type) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.priceKey = priceKey;
        this.price = price;
        this.originalPrice = originalPrice;
        this.symbol = symbol;
        this.name = name;
        this.isAutoRenewal = isAutoRenewal;
        this.trailType = trailType;
        this.trialPrice = trialPrice;
        this.unit = unit;
        this.trialNum = trialNum;
        this.type = type;
    }

    /**
     * The order here sets the indexes that fromList reads. A new field must be appended here and
     * read at the matching index there.
     */
    @NonNull
    public final List<Object> toList() {
        return CollectionsKt.listOf(this.id, this.uniqueId, this.priceKey, this.price, this.originalPrice, this.symbol, this.name, this.isAutoRenewal, this.trailType, this.trialPrice, this.unit, this.trialNum, this.type);
    }

    /**
     * Holds fromList. The static Companion field is the only instance created in this class.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor. The static field uses
         * this form with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rebuilds an instance from a list laid out the way toList writes it. The list needs at
         * least thirteen elements, or get throws IndexOutOfBoundsException, and any extra elements
         * are ignored. Null elements become null fields. An element of the wrong type, such as an
         * Integer at index 8, throws ClassCastException.
         */
        @NonNull
        public final PunchCardPriceInfo fromList(@NonNull List<? extends Object> pigeonVar_list) {
            Intrinsics.checkNotNullParameter(pigeonVar_list, "pigeonVar_list");
            String id = (String) pigeonVar_list.get(0);
            String uniqueId = (String) pigeonVar_list.get(1);
            String priceKey = (String) pigeonVar_list.get(2);
            String price = (String) pigeonVar_list.get(3);
            String originalPrice = (String) pigeonVar_list.get(4);
            String symbol = (String) pigeonVar_list.get(5);
            String name = (String) pigeonVar_list.get(6);
            Boolean isAutoRenewal = (Boolean) pigeonVar_list.get(7);
            Long trailType = (Long) pigeonVar_list.get(8);
            String trialPrice = (String) pigeonVar_list.get(9);
            String unit = (String) pigeonVar_list.get(10);
            String trialNum = (String) pigeonVar_list.get(11);
            String type = (String) pigeonVar_list.get(12);
            return new PunchCardPriceInfo(id, uniqueId, priceKey, price, originalPrice, symbol, name, isAutoRenewal, trailType, trialPrice, unit, trialNum, type);
        }
    }
}
