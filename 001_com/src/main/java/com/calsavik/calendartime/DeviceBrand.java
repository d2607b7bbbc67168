package com.calsavik.calendartime;

import android.os.Build;

public final class DeviceBrand {
    @yo5
    public static final String HONOR_NAME = "HONOR";
    @yo5
    public static final String HTC_LOWER = "htc";
    @yo5
    public static final String HTC_NAME = "htc";
    @yo5
    public static final String HUAWEI_LOWER = "huawei";
    @yo5
    public static final String HUAWEI_NAME = "Huawei";
    @yo5
    public static final DeviceBrand INSTANCE = new DeviceBrand();
    @yo5
    public static final String LENOVO_LOWER = "lenovo";
    @yo5
    public static final String LENOVO_NAME = "lenovo";
    @yo5
    public static final String LE_MOBILE_SNAKE = "le_mobile";
    @yo5
    public static final String LEMOBILE_NAME = "LeMobile";
    @yo5
    public static final String LG_LOWER = "lg";
    @yo5
    public static final String LG_NAME = "lg";
    @yo5
    public static final String MEIZU_LOWER = "meizu";
    @yo5
    public static final String MEIZU_NAME = "Meizu";
    @yo5
    public static final String NOVA_LOWER = "nova";
    @yo5
    public static final String NOVA_NAME = "nova";
    @yo5
    public static final String ONEPLUS_NAME = "OnePlus";
    @yo5
    public static final String OPPO_LOWER = "oppo";
    @yo5
    public static final String OPPO_NAME = "OPPO";
    @yo5
    public static final String REALME_NAME = "realme";
    @yo5
    public static final String REDMI_NAME = "Redmi";
    @yo5
    public static final String SAMSUNG_LOWER = "samsung";
    @yo5
    public static final String SAMSUNG_NAME = "samsung";
    @yo5
    public static final String SONY_LOWER = "sony";
    @yo5
    public static final String SONY_NAME = "sony";
    @yo5
    public static final String VIVO_LOWER = "vivo";
    @yo5
    public static final String VIVO_NAME = "vivo";
    @yo5
    public static final String XIAOMI_LOWER = "xiaomi";
    @yo5
    public static final String XIAOMI_NAME = "xiaomi";

    // Maps Build.BRAND to a brand family; unknown brands are returned unchanged
    @yo5
    public final String getBrand() {
        String brand = Build.BRAND;
        s84.m(brand);
        String strLowerCase = brand.toLowerCase();
        s84.o(strLowerCase, "this as java.lang.String).toLowerCase()");
        // Xiaomi and Redmi both map to "xiaomi".
        String strLowerCase2 = XIAOMI_NAME.toLowerCase();
        s84.o(strLowerCase2, "this as java.lang.String).toLowerCase()");
        if (!s84.g(strLowerCase, strLowerCase2)) {
            String strLowerCase3 = REDMI_NAME.toLowerCase();
            s84.o(strLowerCase3, "this as java.lang.String).toLowerCase()");
            if (!s84.g(strLowerCase, strLowerCase3)) {
                String strLowerCase4 = HUAWEI_NAME.toLowerCase();
                s84.o(strLowerCase4, "this as java.lang.String).toLowerCase()");
                if (s84.g(strLowerCase, strLowerCase4)) {
                    return HUAWEI_LOWER;
                }
                // Honor, like Huawei, maps to "huawei". So does "nova", which is checked further
                // down.
                String strLowerCase5 = HONOR_NAME.toLowerCase();
                s84.o(strLowerCase5, "this as java.lang.String).toLowerCase()");
                if (s84.g(strLowerCase, strLowerCase5)) {
                    return HUAWEI_LOWER;
                }
                String strLowerCase6 = MEIZU_NAME.toLowerCase();
                s84.o(strLowerCase6, "this as java.lang.String).toLowerCase()");
                if (s84.g(strLowerCase, strLowerCase6)) {
                    return MEIZU_LOWER;
                }
                String strLowerCase7 = "sony".toLowerCase();
                s84.o(strLowerCase7, "this as java.lang.String).toLowerCase()");
                if (!s84.g(strLowerCase, strLowerCase7)) {
                    String strLowerCase8 = "samsung".toLowerCase();
                    s84.o(strLowerCase8, "this as java.lang.String).toLowerCase()");
                    if (!s84.g(strLowerCase, strLowerCase8)) {
                        String strLowerCase9 = "lg".toLowerCase();
                        s84.o(strLowerCase9, "this as java.lang.String).toLowerCase()");
                        if (!s84.g(strLowerCase, strLowerCase9)) {
                            String strLowerCase10 = "htc".toLowerCase();
                            s84.o(strLowerCase10, "this as java.lang.String).toLowerCase()");
                            if (!s84.g(strLowerCase, strLowerCase10)) {
                                String strLowerCase11 = "nova".toLowerCase();
                                s84.o(strLowerCase11, "this as java.lang.String).toLowerCase()");
                                if (s84.g(strLowerCase, strLowerCase11)) {
                                    return HUAWEI_LOWER;
                                }
                                String strLowerCase12 = OPPO_NAME.toLowerCase();
                                s84.o(strLowerCase12, "this as java.lang.String).toLowerCase()");
                                if (s84.g(strLowerCase, strLowerCase12)) {
                                    return OPPO_LOWER;
                                }
                                String strLowerCase13 = "vivo".toLowerCase();
                                s84.o(strLowerCase13, "this as java.lang.String).toLowerCase()");
                                if (!s84.g(strLowerCase, strLowerCase13)) {
                                    // LeMobile is the only brand whose result is not a plain
                                    // lowercase name. It gives "le_mobile".
                                    String strLowerCase14 = LEMOBILE_NAME.toLowerCase();
                                    s84.o(strLowerCase14, "this as java.lang.String).toLowerCase()");
                                    if (s84.g(strLowerCase, strLowerCase14)) {
                                        return LE_MOBILE_SNAKE;
                                    }
                                    String strLowerCase15 = "lenovo".toLowerCase();
                                    s84.o(strLowerCase15, "this as java.lang.String).toLowerCase()");
                                    if (!s84.g(strLowerCase, strLowerCase15)) {
                                        // OnePlus and realme both fall through to "oppo".
                                        String strLowerCase16 = ONEPLUS_NAME.toLowerCase();
                                        s84.o(strLowerCase16, "this as java.lang.String).toLowerCase()");
                                        if (!s84.g(strLowerCase, strLowerCase16)) {
                                            String strLowerCase17 = REALME_NAME.toLowerCase();
                                            s84.o(strLowerCase17, "this as java.lang.String).toLowerCase()");
                                            if (!s84.g(strLowerCase, strLowerCase17)) {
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
        return XIAOMI_LOWER;
    }
}
