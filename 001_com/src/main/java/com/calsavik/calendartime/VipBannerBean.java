/*
 * Mutable holder for one banner entry: an int type, an int image value, and title, tip and
 * description strings. It behaves like a Kotlin data class, with field-by-field equality and
 * hashing, copy helpers, duplicate getters and a readable toString.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class VipBannerBean {
    public static final int $stable = 8;

    public int type;
    public int img;
    @NotNull
    public String title;
    @NotNull
    public String tip;
    @NotNull
    public String desc;

    /**
     * Each string argument goes through checkNotNullParameter, which throws if it is null; the
     * ints are stored as given.
     */
    public VipBannerBean(int i, int i2, @NotNull String str, @NotNull String str2, @NotNull String str3) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "tip");
        Intrinsics.checkNotNullParameter(str3, "desc");
        this.type = i;
        this.img = i2;
        this.title = str;
        this.tip = str2;
        this.desc = str3;
    }

    /**
     * Bit mask i2 chooses which arguments to ignore: bit 1 is type, 2 img, 4 title, 8 tip and 16
     * desc, and a set bit keeps this bean's current value. For example, mask 6 keeps img and title
     * and takes type, tip and desc from the arguments.
     */
    public static VipBannerBean copy$default(VipBannerBean bean, int i, int i1, String str, String str1, String str2, int i2, Object object) {
        return bean.copy((i2 & 1) != 0 ? bean.type : i,
                (i2 & 2) != 0 ? bean.img : i1,
                (i2 & 4) != 0 ? bean.title : str,
                (i2 & 8) != 0 ? bean.tip : str1,
                (i2 & 16) != 0 ? bean.desc : str2);
    }

    public final int getType() {
        return this.type;
    }

    public final int getImg() {
        return this.img;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getTip() {
        return this.tip;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    /**
     * Equal only to another VipBannerBean with the same five field values; strings are compared
     * with Intrinsics.areEqual, which uses equals and also accepts null.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof VipBannerBean)) return false;
        VipBannerBean bean = (VipBannerBean) other;
        if (this.type != bean.type) return false;
        if (this.img != bean.img) return false;
        if (!Intrinsics.areEqual(this.title, bean.title)) return false;
        if (!Intrinsics.areEqual(this.tip, bean.tip)) return false;
        if (!Intrinsics.areEqual(this.desc, bean.desc)) return false;

        return true;
    }

    /**
     * Builds a new bean from the arguments and leaves this one unchanged, with the same null
     * checks as the constructor.
     */
    @NotNull
    public final VipBannerBean copy(int i, int i1, @NotNull String str, @NotNull String str1, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str1, "tip");
        Intrinsics.checkNotNullParameter(str2, "desc");
        return new VipBannerBean(i, i1, str, str1, str2);
    }

    /**
     * The numbered getters return the same fields as their plain counterparts.
     */
    @NotNull
    public final String getDesc2() {
        return this.desc;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in equality order with multiplier 31. For example, type 1 and img
        // 0 give 1 * 31 + 0 = 31, which is multiplied by 31 again before the title hash is added.
        // It must change whenever equals does.
        int result = Integer.hashCode(this.type);
        result = (result * 31 + Integer.hashCode(this.img)) * 31 + this.title.hashCode();
        result = (result * 31 + this.tip.hashCode()) * 31 + this.desc.hashCode();
        return result;
    }

    public final int getImg2() {
        return this.img;
    }

    @NotNull
    public final String getTip2() {
        return this.tip;
    }

    @NotNull
    public final String getTitle2() {
        return this.title;
    }

    public final int getType2() {
        return this.type;
    }

    /**
     * Setters change fields that feed equals and hashCode, so a bean held in a hash-based set, or
     * used as a map key, should not be changed while stored there.
     */
    public final void setDesc(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.desc = str;
    }

    public final void setImg(int i) {
        this.img = i;
    }

    public final void setTip(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tip = str;
    }

    public final void setTitle(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    @Override
    @NotNull
    public String toString() {
        return "VipBannerBean(type=" +
                this.type +
                ", img=" +
                this.img +
                ", title=" +
                this.title +
                ", tip=" +
                this.tip +
                ", desc=" +
                this.desc +
                ")";
    }
}
