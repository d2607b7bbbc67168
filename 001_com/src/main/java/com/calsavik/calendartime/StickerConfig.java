/*
 * Holds sixteen values, fourteen strings, one boolean and one list, with value equality, hashing,
 * a readable string and copy-with-changes support. Both public constructors and copy reject null
 * reference arguments; the masked constructor and copy$default fill selected fields from a default
 * or from an existing instance and then delegate to them. equals, hashCode and toString all walk
 * the fields in constructor order. The fields are final, but sortPos is stored by reference, so
 * changes made to that list through any holder show up in equals, hashCode and toString.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class StickerConfig {
    public static final int $stable = 8;

    @NonNull
    public final String cnProductId;

    @NonNull
    public final String expirydate;

    @NonNull
    public final String filename;

    @NonNull
    public final String googleid;

    @NonNull
    public final String icon;

    @NonNull
    public final String name;

    @NonNull
    public final String nameen;

    @NonNull
    public final String namejp;

    @NonNull
    public final String number;

    @NonNull
    public final String paperid;

    @NonNull
    public final String price;
    public final boolean stickerVip;

    @NonNull
    public final String sort;

    /**
     * The same list object the caller passed in; no copy is made here.
     */
    @NonNull
    public final List<String> sortPos;

    @NonNull
    public final String source;

    @NonNull
    public final String updatetime;

    /**
     * Checks each reference argument for null in parameter order, so the first null throws with
     * that parameter's name and no field is assigned.
     */
    public StickerConfig(@NonNull String paperid, @NonNull String name, @NonNull String nameen, @NonNull String namejp, @NonNull String icon, @NonNull String number, @NonNull String price, @NonNull String cnProductId, @NonNull String googleid, @NonNull String expirydate, @NonNull String source, @NonNull String filename, boolean stickerVip, @NonNull String sort, @NonNull List<String> sortPos, @NonNull String updatetime) {
        Intrinsics.checkNotNullParameter(paperid, "paperid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nameen, "nameen");
        Intrinsics.checkNotNullParameter(namejp, "namejp");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(cnProductId, "cnProductId");
        Intrinsics.checkNotNullParameter(googleid, "googleid");
        Intrinsics.checkNotNullParameter(expirydate, "expirydate");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(sortPos, "sortPos");
        Intrinsics.checkNotNullParameter(updatetime, "updatetime");
        this.paperid = paperid;
        this.name = name;
        this.nameen = nameen;
        this.namejp = namejp;
        this.icon = icon;
        this.number = number;
        this.price = price;
        this.cnProductId = cnProductId;
        this.googleid = googleid;
        this.expirydate = expirydate;
        this.source = source;
        this.filename = filename;
        this.stickerVip = stickerVip;
        this.sort = sort;
        this.sortPos = sortPos;
        this.updatetime = updatetime;
    }

    // Bit 14 of mask replaces sortPos with a new empty list.
    public StickerConfig(String paperid, String name, String nameen, String namejp, String icon, String number, String price, String cnProductId, String googleid, String expirydate, String source, String filename, boolean stickerVip, String sort, List sortPos, String updatetime, int mask, DefaultConstructorMarker marker) {
        // Only bit 14 is tested: with mask 16384 a null sortPos still builds, since the new empty
        // ArrayList replaces it before the null check, while with mask 0 a null sortPos throws;
        // every other argument must already be non-null.
        this(paperid, name, nameen, namejp, icon, number, price, cnProductId, googleid, expirydate, source, filename, stickerVip, sort, (mask & 16384) != 0 ? new ArrayList() : sortPos, updatetime);
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static StickerConfig copy$default(StickerConfig stickerConfig, String paperid, String name, String nameen, String namejp, String icon, String number, String price, String cnProductId, String googleid, String expirydate, String source, String filename, boolean stickerVip, String sort, List sortPos, String updatetime, int mask, Object marker) {
        // For example mask 65533, all sixteen bits set except bit 1 (value 2), takes only name
        // from the arguments and keeps the other fifteen values of stickerConfig; a cleared bit
        // whose argument is null makes copy throw, and bits above 15 are never tested.
        String newPaperid = (mask & 1) != 0 ? stickerConfig.paperid : paperid;
        String newName = (mask & 2) != 0 ? stickerConfig.name : name;
        String newNameen = (mask & 4) != 0 ? stickerConfig.nameen : nameen;
        String newNamejp = (mask & 8) != 0 ? stickerConfig.namejp : namejp;
        String newIcon = (mask & 16) != 0 ? stickerConfig.icon : icon;
        String newNumber = (mask & 32) != 0 ? stickerConfig.number : number;
        String newPrice = (mask & 64) != 0 ? stickerConfig.price : price;
        String newCnProductId = (mask & 128) != 0 ? stickerConfig.cnProductId : cnProductId;
        String newGoogleid = (mask & 256) != 0 ? stickerConfig.googleid : googleid;
        String newExpirydate = (mask & 512) != 0 ? stickerConfig.expirydate : expirydate;
        String newSource = (mask & 1024) != 0 ? stickerConfig.source : source;
        String newFilename = (mask & 2048) != 0 ? stickerConfig.filename : filename;
        boolean newStickerVip = (mask & 4096) != 0 ? stickerConfig.stickerVip : stickerVip;
        String newSort = (mask & 8192) != 0 ? stickerConfig.sort : sort;
        List newSortPos = (mask & 16384) != 0 ? stickerConfig.sortPos : sortPos;
        // Bit 15 (32768) for updatetime is tested inline; the result comes from copy, so it is a
        // new instance even when all sixteen bits are set.
        return stickerConfig.copy(newPaperid, newName, newNameen, newNamejp, newIcon, newNumber, newPrice, newCnProductId, newGoogleid, newExpirydate, newSource, newFilename, newStickerVip, newSort, newSortPos, (mask & 32768) != 0 ? stickerConfig.updatetime : updatetime);
    }

    /**
     * componentN returns the Nth constructor parameter, so component10 is expirydate, component13
     * is stickerVip and component15 is sortPos; they are declared here in name order, not in order
     * of N.
     */
    @NonNull
    public final String component1() {
        return this.paperid;
    }

    @NonNull
    public final String component10() {
        return this.expirydate;
    }

    @NonNull
    public final String component11() {
        return this.source;
    }

    @NonNull
    public final String component12() {
        return this.filename;
    }

    public final boolean component13() {
        return this.stickerVip;
    }

    @NonNull
    public final String component14() {
        return this.sort;
    }

    @NonNull
    public final List<String> component15() {
        return this.sortPos;
    }

    @NonNull
    public final String component16() {
        return this.updatetime;
    }

    @NonNull
    public final String component2() {
        return this.name;
    }

    @NonNull
    public final String component3() {
        return this.nameen;
    }

    @NonNull
    public final String component4() {
        return this.namejp;
    }

    @NonNull
    public final String component5() {
        return this.icon;
    }

    @NonNull
    public final String component6() {
        return this.number;
    }

    @NonNull
    public final String component7() {
        return this.price;
    }

    @NonNull
    public final String component8() {
        return this.cnProductId;
    }

    @NonNull
    public final String component9() {
        return this.googleid;
    }

    /**
     * Repeats the constructor's null checks, which the constructor then runs again; sortPos is
     * passed on as given, so the copy shares this instance's list unless a different list is
     * supplied.
     */
    @NonNull
    public final StickerConfig copy(@NonNull String paperid, @NonNull String name, @NonNull String nameen, @NonNull String namejp, @NonNull String icon, @NonNull String number, @NonNull String price, @NonNull String cnProductId, @NonNull String googleid, @NonNull String expirydate, @NonNull String source, @NonNull String filename, boolean stickerVip, @NonNull String sort, @NonNull List<String> sortPos, @NonNull String updatetime) {
        Intrinsics.checkNotNullParameter(paperid, "paperid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nameen, "nameen");
        Intrinsics.checkNotNullParameter(namejp, "namejp");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(cnProductId, "cnProductId");
        Intrinsics.checkNotNullParameter(googleid, "googleid");
        Intrinsics.checkNotNullParameter(expirydate, "expirydate");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(sortPos, "sortPos");
        Intrinsics.checkNotNullParameter(updatetime, "updatetime");
        return new StickerConfig(paperid, name, nameen, namejp, icon, number, price, cnProductId, googleid, expirydate, source, filename, stickerVip, sort, sortPos, updatetime);
    }

    /**
     * Compares all sixteen fields in constructor order and stops at the first difference;
     * stickerVip by == and the rest through Intrinsics.areEqual, which uses equals, so sortPos
     * matches another list only with equal elements in the same order, whatever the list class.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // A null argument also fails this instanceof test, so equals(null) is false.
        if (!(other instanceof StickerConfig)) {
            return false;
        }
        StickerConfig stickerConfig = (StickerConfig) other;
        return Intrinsics.areEqual(this.paperid, stickerConfig.paperid) && Intrinsics.areEqual(this.name, stickerConfig.name) && Intrinsics.areEqual(this.nameen, stickerConfig.nameen) && Intrinsics.areEqual(this.namejp, stickerConfig.namejp) && Intrinsics.areEqual(this.icon, stickerConfig.icon) && Intrinsics.areEqual(this.number, stickerConfig.number) && Intrinsics.areEqual(this.price, stickerConfig.price) && Intrinsics.areEqual(this.cnProductId, stickerConfig.cnProductId) && Intrinsics.areEqual(this.googleid, stickerConfig.googleid) && Intrinsics.areEqual(this.expirydate, stickerConfig.expirydate) && Intrinsics.areEqual(this.source, stickerConfig.source) && Intrinsics.areEqual(this.filename, stickerConfig.filename) && this.stickerVip == stickerConfig.stickerVip && Intrinsics.areEqual(this.sort, stickerConfig.sort) && Intrinsics.areEqual(this.sortPos, stickerConfig.sortPos) && Intrinsics.areEqual(this.updatetime, stickerConfig.updatetime);
    }

    @NonNull
    public final String getCnProductId() {
        return this.cnProductId;
    }

    @NonNull
    public final String getExpirydate() {
        return this.expirydate;
    }

    @NonNull
    public final String getFilename() {
        return this.filename;
    }

    @NonNull
    public final String getGoogleid() {
        return this.googleid;
    }

    @NonNull
    public final String getIcon() {
        return this.icon;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final String getNameen() {
        return this.nameen;
    }

    @NonNull
    public final String getNamejp() {
        return this.namejp;
    }

    @NonNull
    public final String getNumber() {
        return this.number;
    }

    @NonNull
    public final String getPaperid() {
        return this.paperid;
    }

    @NonNull
    public final String getPrice() {
        return this.price;
    }

    @NonNull
    public final String getSort() {
        return this.sort;
    }

    @NonNull
    public final List<String> getSortPos() {
        // Hands out the stored list itself, so changes made through it alter later equals,
        // hashCode and toString results.
        return this.sortPos;
    }

    @NonNull
    public final String getSource() {
        return this.source;
    }

    public final boolean getStickerVip() {
        return this.stickerVip;
    }

    @NonNull
    public final String getUpdatetime() {
        return this.updatetime;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + next, over the same fields equals
     * compares, so equal instances get equal hashes; int overflow simply wraps.
     */
    public int hashCode() {
        int paperidHash = this.paperid.hashCode();
        int hash = (((((((((((((((((((((((paperidHash * 31) + this.name.hashCode()) * 31) + this.nameen.hashCode()) * 31) + this.namejp.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.number.hashCode()) * 31) + this.price.hashCode()) * 31) + this.cnProductId.hashCode()) * 31) + this.googleid.hashCode()) * 31) + this.expirydate.hashCode()) * 31) + this.source.hashCode()) * 31) + this.filename.hashCode()) * 31);
        boolean vip = this.stickerVip;
        // stickerVip adds 1 or 0, and the three later steps multiply it by 31 each, so flipping it
        // alone moves the hash by 29791 before int wraparound.
        int vipHash = vip ? 1 : 0;
        // sortPos.hashCode() is read from the live list, so changing that list after the instance
        // is placed in a hash-based set or map changes its hash there.
        return ((((((hash + vipHash) * 31) + this.sort.hashCode()) * 31) + this.sortPos.hashCode()) * 31) + this.updatetime.hashCode();
    }

    @NonNull
    public String toString() {
        String paperid = this.paperid;
        String name = this.name;
        String nameen = this.nameen;
        String namejp = this.namejp;
        String icon = this.icon;
        String number = this.number;
        String price = this.price;
        String cnProductId = this.cnProductId;
        String googleid = this.googleid;
        String expirydate = this.expirydate;
        String source = this.source;
        String filename = this.filename;
        boolean stickerVip = this.stickerVip;
        String sort = this.sort;
        List<String> sortPos = this.sortPos;
        String updatetime = this.updatetime;
        // The text begins with StickIconModel( rather than the class name, then lists all sixteen
        // fields in constructor order, with sortPos printed by the list's own toString.
        return "StickIconModel(paperid=" + paperid + ", name=" + name + ", nameen=" + nameen + ", namejp=" + namejp + ", icon=" + icon + ", number=" + number + ", price=" + price + ", cnProductId=" + cnProductId + ", googleid=" + googleid + ", expirydate=" + expirydate + ", source=" + source + ", filename=" + filename + ", stickerVip=" + stickerVip + ", sort=" + sort + ", sortPos=" + sortPos + ", updatetime=" + updatetime + ")";
    }
}
