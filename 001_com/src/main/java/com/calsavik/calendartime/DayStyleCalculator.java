/*
 * Picks the two text alphas and the tint colour for a calendar day cell, packed into a
 * DayColorValues. colorsForStyle keys the palette on the A/B style flag, day or night mode, and
 * whether the cell is highlighted or clickable; colorsForConfig keys it on the widget's night-font
 * setting instead of the flag. Both start from one set of values and override them for the
 * opposite interaction state.
 */
package com.calsavik.calendartime;

import android.graphics.Color;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel;

/**
 * <pre>
 *     desc   : 高亮 可点击 字体颜色
 * </pre>
 */
@StabilityInferred(parameters = 0)
public final class DayStyleCalculator {

    public static final int $stable = 0;

    @NotNull
    public static final DayStyleCalculator INSTANCE = new DayStyleCalculator();

    /**
     * Flags 0 to 3 each have a night and a day palette; any other flag gives alphas 1.0 and black,
     * ignoring mode and interaction.
     */
    @NotNull
    public final DayColorValues colorsForStyle(boolean highlighted, boolean clickable, boolean isNightMode) {
        boolean interactive = highlighted || clickable;
        // A fresh AbPriceTestManager is built per call; as getTestGroup returns A, getStyleFlag is
        // 0 here and only the flag-0 branch at the bottom runs.
        int styleFlag = new AbPriceTestManager().getStyleFlag();
        float primaryTextAlpha;
        float secondaryTextAlpha;
        int tintColor;
        if (styleFlag != 0) {
            if (styleFlag != 1) {
                if (styleFlag != 2) {
                    if (styleFlag != 3) {
                        primaryTextAlpha = 1.0f;
                        secondaryTextAlpha = 1.0f;
                        tintColor = Color.BLACK;
                    } else if (isNightMode) {
                        primaryTextAlpha = -1.0f;
                        secondaryTextAlpha = 0.5f;
                        tintColor = -2130706433;
                        if (!interactive) {
                            primaryTextAlpha = 0.25f;
                            secondaryTextAlpha = 1.0f;
                            tintColor = Color.WHITE;
                        }
                    } else {
                        primaryTextAlpha = 0.5f;
                        secondaryTextAlpha = -1.0f;
                        tintColor = -1711276033;
                        // Day branches overwrite only primary alpha and tint for non-interactive
                        // cells, so secondaryTextAlpha stays -1.0f in both states.
                        if (!interactive) {
                            primaryTextAlpha = 1.0f;
                            tintColor = Color.WHITE;
                        }
                    }
                } else if (isNightMode) {
                    primaryTextAlpha = -1.0f;
                    secondaryTextAlpha = 0.5f;
                    tintColor = -2144128205;
                    if (!interactive) {
                        primaryTextAlpha = 0.25f;
                        secondaryTextAlpha = 1.0f;
                        tintColor = -13421773;
                    }
                } else {
                    primaryTextAlpha = 0.5f;
                    secondaryTextAlpha = -1.0f;
                    tintColor = -855638017;
                    if (!interactive) {
                        primaryTextAlpha = 1.0f;
                        tintColor = Color.WHITE;
                    }
                }
            } else if (isNightMode) {
                tintColor = -2130706433;
                primaryTextAlpha = -1.0f;
                secondaryTextAlpha = 0.5f;
                if (!interactive) {
                    primaryTextAlpha = 0.25f;
                    secondaryTextAlpha = 1.0f;
                    tintColor = Color.WHITE;
                }
            } else {
                primaryTextAlpha = 0.4f;
                secondaryTextAlpha = -1.0f;
                tintColor = 1728053247;
                if (!interactive) {
                    primaryTextAlpha = 1.0f;
                    tintColor = -13421773;
                }
            }
        } else if (isNightMode) {
            // Flag 0, night: e.g. highlighted=false, clickable=false makes interactive false,
            // giving 0.25f, 1.0f and -13421773; either flag true gives -1.0f, 0.5f and
            // -2144128205. Flag 2's night palette is identical.
            primaryTextAlpha = -1.0f;
            secondaryTextAlpha = 0.5f;
            tintColor = -2144128205;
            if (!interactive) {
                primaryTextAlpha = 0.25f;
                secondaryTextAlpha = 1.0f;
                tintColor = -13421773;
            }
        } else {
            // Flag 0, day: a plain cell gets 1.0f, -1.0f, -13421773; a highlighted or clickable
            // one gets 0.4f, -1.0f, 1714631475.
            primaryTextAlpha = 0.4f;
            secondaryTextAlpha = -1.0f;
            tintColor = 1714631475;
            if (!interactive) {
                primaryTextAlpha = 1.0f;
                tintColor = -13421773;
            }
        }
        // The three values pass to DayColorValues unchanged, negative alphas included.
        return new DayColorValues(primaryTextAlpha, secondaryTextAlpha, tintColor);
    }

    /**
     * Ignores the A/B flag: night-font mode reuses the flag-1 palette and other configs reuse the
     * flag-0 palette, with the same interactive rule as colorsForStyle. themeConfig must be
     * non-null or checkNotNullParameter throws.
     */
    @NotNull
    public final DayColorValues colorsForConfig(@NotNull WidgetConfigrationModel themeConfig, boolean highlighted, boolean clickable, boolean isNightMode) {
        Intrinsics.checkNotNullParameter(themeConfig, "themeConfig");
        boolean nightWidgetMode = themeConfig.isNightFontMode();
        boolean interactive = highlighted || clickable;
        float primaryTextAlpha;
        float secondaryTextAlpha;
        int tintColor;
        // Unlike colorsForStyle, non-interactive values are the defaults here and interactive
        // cells override them.
        if (nightWidgetMode) {
            if (isNightMode) {
                primaryTextAlpha = 0.25f;
                secondaryTextAlpha = 1.0f;
                tintColor = Color.WHITE;
                if (interactive) {
                    primaryTextAlpha = -1.0f;
                    secondaryTextAlpha = 0.5f;
                    tintColor = -2130706433;
                }
            } else {
                primaryTextAlpha = 1.0f;
                secondaryTextAlpha = -1.0f;
                tintColor = -13421773;
                if (interactive) {
                    primaryTextAlpha = 0.4f;
                    tintColor = 1728053247;
                }
            }
        } else if (isNightMode) {
            primaryTextAlpha = 0.25f;
            secondaryTextAlpha = 1.0f;
            tintColor = -13421773;
            if (interactive) {
                primaryTextAlpha = -1.0f;
                secondaryTextAlpha = 0.5f;
                tintColor = -2144128205;
            }
        } else {
            // Day, normal font: e.g. clickable=true gives 0.4f, -1.0f and 1714631475, matching
            // colorsForStyle's flag-0 day result for the same cell.
            primaryTextAlpha = 1.0f;
            secondaryTextAlpha = -1.0f;
            tintColor = -13421773;
            if (interactive) {
                primaryTextAlpha = 0.4f;
                tintColor = 1714631475;
            }
        }
        return new DayColorValues(primaryTextAlpha, secondaryTextAlpha, tintColor);
    }
}
