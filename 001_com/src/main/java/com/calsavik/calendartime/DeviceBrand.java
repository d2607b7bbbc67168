/*
 * Turns the device's reported brand into a lowercase family key, so that several brand names can
 * share one key; for example, Honor and nova both give huawei. getBrand reads Build.BRAND and
 * lowercases it. It then compares the result in a fixed order with the lowercased *_NAME constants
 * and returns a key constant on the first match. The class keeps no state, so the result depends
 * only on the platform's brand string and on the default locale used by toLowerCase.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;

public final class DeviceBrand {
    /**
     * Matched without regard to case and folded into the huawei key rather than a key of its own.
     */
    @NonNull
    public static final String HONOR_NAME = "HONOR";
    @NonNull
    public static final String HTC_LOWER = "htc";
    @NonNull
    public static final String HTC_NAME = "htc";
    @NonNull
    public static final String HUAWEI_LOWER = "huawei";
    /**
     * The case of these *_NAME values does not matter, since getBrand lowercases them before
     * comparing; the separate lowercase constants are what it returns.
     */
    @NonNull
    public static final String HUAWEI_NAME = "Huawei";
    @NonNull
    public static final DeviceBrand INSTANCE = new DeviceBrand();
    @NonNull
    public static final String LENOVO_LOWER = "lenovo";
    @NonNull
    public static final String LENOVO_NAME = "lenovo";
    /**
     * The only returned key whose spelling differs from the lowercased brand it stands for:
     * LeMobile lowers to lemobile but yields le_mobile, with an underscore.
     */
    @NonNull
    public static final String LE_MOBILE_SNAKE = "le_mobile";
    @NonNull
    public static final String LEMOBILE_NAME = "LeMobile";
    @NonNull
    public static final String LG_LOWER = "lg";
    @NonNull
    public static final String LG_NAME = "lg";
    @NonNull
    public static final String MEIZU_LOWER = "meizu";
    @NonNull
    public static final String MEIZU_NAME = "Meizu";
    /**
     * A brand of nova is treated as part of the Huawei family and yields huawei, not nova.
     */
    @NonNull
    public static final String NOVA_LOWER = "nova";
    @NonNull
    public static final String NOVA_NAME = "nova";
    /**
     * OnePlus has no key of its own; getBrand returns oppo for it.
     */
    @NonNull
    public static final String ONEPLUS_NAME = "OnePlus";
    @NonNull
    public static final String OPPO_LOWER = "oppo";
    @NonNull
    public static final String OPPO_NAME = "OPPO";
    /**
     * Like OnePlus, realme gets the oppo key.
     */
    @NonNull
    public static final String REALME_NAME = "realme";
    /**
     * Redmi shares the xiaomi key.
     */
    @NonNull
    public static final String REDMI_NAME = "Redmi";
    @NonNull
    public static final String SAMSUNG_LOWER = "samsung";
    @NonNull
    public static final String SAMSUNG_NAME = "samsung";
    @NonNull
    public static final String SONY_LOWER = "sony";
    @NonNull
    public static final String SONY_NAME = "sony";
    @NonNull
    public static final String VIVO_LOWER = "vivo";
    @NonNull
    public static final String VIVO_NAME = "vivo";
    @NonNull
    public static final String XIAOMI_LOWER = "xiaomi";
    @NonNull
    public static final String XIAOMI_NAME = "xiaomi";

    // Maps Build.BRAND to a brand family; unknown brands are returned unchanged
    @NonNull
    public final String getBrand() {
        // The brand is read once per call, and checkNotNull throws a NullPointerException if the
        // platform reports null, instead of returning a key.
        String brand = Build.BRAND;
        Intrinsics.checkNotNull(brand);
        // Both sides go through the same toLowerCase call, so the match ignores case. For example,
        // a brand of "Redmi" becomes "redmi", equals REDMI_NAME lowered, and the method returns
        // xiaomi.
        String strLowerCase = brand.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(strLowerCase, "this as java.lang.String).toLowerCase()");
        String strLowerCase2 = XIAOMI_NAME.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(strLowerCase2, "this as java.lang.String).toLowerCase()");
        // The tests are nested and negated: a match here skips the whole block and falls to the
        // final return of xiaomi, while a miss goes one level deeper.
        if (!Intrinsics.areEqual(strLowerCase, strLowerCase2)) {
            String strLowerCase3 = REDMI_NAME.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(strLowerCase3, "this as java.lang.String).toLowerCase()");
            if (!Intrinsics.areEqual(strLowerCase, strLowerCase3)) {
                String strLowerCase4 = HUAWEI_NAME.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(strLowerCase4, "this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(strLowerCase, strLowerCase4)) {
                    return HUAWEI_LOWER;
                }
                String strLowerCase5 = HONOR_NAME.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(strLowerCase5, "this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(strLowerCase, strLowerCase5)) {
                    return HUAWEI_LOWER;
                }
                String strLowerCase6 = MEIZU_NAME.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(strLowerCase6, "this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(strLowerCase, strLowerCase6)) {
                    return MEIZU_LOWER;
                }
                // From here on, each negated test's match lands on the return just after that
                // test's closing brace. So sony reaches the return of sony, samsung the return of
                // samsung, and so on, outward.
                String strLowerCase7 = "sony".toLowerCase();
                Intrinsics.checkNotNullExpressionValue(strLowerCase7, "this as java.lang.String).toLowerCase()");
                if (!Intrinsics.areEqual(strLowerCase, strLowerCase7)) {
                    String strLowerCase8 = "samsung".toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(strLowerCase8, "this as java.lang.String).toLowerCase()");
                    if (!Intrinsics.areEqual(strLowerCase, strLowerCase8)) {
                        String strLowerCase9 = "lg".toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(strLowerCase9, "this as java.lang.String).toLowerCase()");
                        if (!Intrinsics.areEqual(strLowerCase, strLowerCase9)) {
                            String strLowerCase10 = "htc".toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(strLowerCase10, "this as java.lang.String).toLowerCase()");
                            if (!Intrinsics.areEqual(strLowerCase, strLowerCase10)) {
                                String strLowerCase11 = "nova".toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(strLowerCase11, "this as java.lang.String).toLowerCase()");
                                // The third route into huawei, after huawei itself and HONOR.
                                if (Intrinsics.areEqual(strLowerCase, strLowerCase11)) {
                                    return HUAWEI_LOWER;
                                }
                                String strLowerCase12 = OPPO_NAME.toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(strLowerCase12, "this as java.lang.String).toLowerCase()");
                                if (Intrinsics.areEqual(strLowerCase, strLowerCase12)) {
                                    return OPPO_LOWER;
                                }
                                String strLowerCase13 = "vivo".toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(strLowerCase13, "this as java.lang.String).toLowerCase()");
                                if (!Intrinsics.areEqual(strLowerCase, strLowerCase13)) {
                                    String strLowerCase14 = LEMOBILE_NAME.toLowerCase();
                                    Intrinsics.checkNotNullExpressionValue(strLowerCase14, "this as java.lang.String).toLowerCase()");
                                    if (Intrinsics.areEqual(strLowerCase, strLowerCase14)) {
                                        return LE_MOBILE_SNAKE;
                                    }
                                    String strLowerCase15 = "lenovo".toLowerCase();
                                    Intrinsics.checkNotNullExpressionValue(strLowerCase15, "this as java.lang.String).toLowerCase()");
                                    if (!Intrinsics.areEqual(strLowerCase, strLowerCase15)) {
                                        String strLowerCase16 = ONEPLUS_NAME.toLowerCase();
                                        Intrinsics.checkNotNullExpressionValue(strLowerCase16, "this as java.lang.String).toLowerCase()");
                                        // A OnePlus match skips the realme test and goes straight
                                        // to the return of oppo; a realme match falls through to
                                        // that same return.
                                        if (!Intrinsics.areEqual(strLowerCase, strLowerCase16)) {
                                            String strLowerCase17 = REALME_NAME.toLowerCase();
                                            Intrinsics.checkNotNullExpressionValue(strLowerCase17, "this as java.lang.String).toLowerCase()");
                                            if (!Intrinsics.areEqual(strLowerCase, strLowerCase17)) {
                                                // A brand not in the list comes back exactly as
                                                // read, not lowercased: a mixed-case brand keeps its
                                                // mixed case. Callers comparing the result with a
                                                // lowercase key cannot assume lowercase here.
                                                return brand;
                                            }
                                        }
                                        return OPPO_LOWER;
                                    }
                                    return LENOVO_LOWER;
                                }
                                return VIVO_LOWER;
                            }
                            return HTC_LOWER;
                        }
                        return LG_LOWER;
                    }
                    return SAMSUNG_LOWER;
                }
                return SONY_LOWER;
            }
        }
        // Reached only by xiaomi and redmi.
        return XIAOMI_LOWER;
    }
}
