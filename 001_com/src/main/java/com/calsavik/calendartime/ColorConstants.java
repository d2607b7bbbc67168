/*
 * Exposes one shared ByteData color value, decoded once from a hex literal when the class loads.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;

public final class ColorConstants {
    public static final int $stable = 4;

    @NotNull
    public static final ByteData DEFAULT_COLOR = ByteData.Companion.decodeHex("000000ffff");

    public static final ByteData getDefaultColor() {
        return DEFAULT_COLOR;
    }
}
