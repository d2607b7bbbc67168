/*
 * Turns on dark status-bar icons for an Activity while the app is not in night mode. Every static
 * entry point funnels into setLightStatusBar, which filters out anything that is not an Activity
 * and then calls the Companion's setStatusBarDarkIconColorConfig to OR the light-status-bar flag
 * into the decor view's system UI visibility. The Companion also offers two reflection helpers
 * that set or clear a vendor-specific dark-icon bit on a Window and report whether it worked. No
 * state is kept apart from the single Companion instance.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@StabilityInferred(parameters = 0)
public final class StatusBarHelper {
    /**
     * Single shared instance; the marker constructor just delegates to the no-argument one.
     */
    @NonNull
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion through the class or StatusBarHelper.instance. */
    @NonNull
    public static final Companion instance = Companion;

    /** Dark status-bar icons for an activity (see setStatusBarDarkIconColorConfig); other arguments are ignored. */
    public static boolean setLightStatusBar(@Nullable Object activity) {
        // A null or non-Activity argument yields false with no change; for an Activity the answer
        // is always true, because setStatusBarDarkIconColorConfig returns true even when night
        // mode skips the change.
        return activity instanceof Activity && Companion.setStatusBarDarkIconColorConfig((Activity) activity);
    }
    /**
     * Each alias below, including isLightStatusBar, isLightTheme and isLightColor, makes the same
     * change and returns the same value as setLightStatusBar rather than only querying state.
     */
    public static boolean applyStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setup(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean applyStyle(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setupStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setLightMode(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean applyTo(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean applyStatusBarStyle(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setStatusBarLightMode(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean isLightStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean init(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean update(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setTransparentStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setTranslucent(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setStatusBarTransparent(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean setStatusBarTextColor(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean isLightTheme(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean isLightColor(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean initStatusBar(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean immerse(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean attach(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean applyLightMode(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean add(@Nullable Object activity) { return setLightStatusBar(activity); }
    public static boolean applyInsets(@Nullable Object activity) { return setLightStatusBar(activity); }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final boolean setStatusBarDarkIconColorConfig(@NonNull Activity activity) {
            // A null activity throws here before the window is touched.
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // In night mode nothing is changed, and a light-status-bar flag set earlier on this
            // decor view stays in place.
            if (!AppConfig.isNightMode()) {
                // The light status bar flag is added to the other system UI flags the decor view
                // had set.
                activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return true;
        }

        /**
         * Routes back through the static method, so the same Activity check applies.
         */
        public final boolean applyStatusBar(@Nullable Object activity) {
            return StatusBarHelper.setLightStatusBar(activity);
        }

        /**
         * Looks up a window-manager class by name, reads its public static int flag, and calls the
         * window's setExtraFlags(flags, mask) by reflection. With a flag of, say, 0x10, dark calls
         * setExtraFlags(0x10, 0x10) to set the bit and light calls setExtraFlags(0, 0x10) to clear
         * it. A null window or any lookup or call failure yields false.
         */
        public final boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
            boolean result = false;
            if (window != null) {
                Class<?> clazz = window.getClass();
                try {
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the object passed to getInt is ignored.
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                    if (dark) {
                        extraFlagField.invoke(window, Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                    } else {
                        extraFlagField.invoke(window, 0, Integer.valueOf(darkModeFlag));
                    }
                    result = true;
                } catch (Exception e) {
                }
            }
            return result;
        }

        /**
         * Reads a private int flag constant and a per-window int field from
         * WindowManager.LayoutParams, then sets or clears that bit in the field while keeping
         * other bits. With a bit of 0b0010, 0b0101 becomes 0b0111 for dark, and 0b0111 returns to
         * 0b0101 for light.
         */
        public final boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
            boolean result = false;
            if (window != null) {
                try {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // On a platform without these fields, getDeclaredField throws
                    // NoSuchFieldException and the method returns false.
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int i = darkFlag.getInt(null);
                    int i2 = meizuFlags.getInt(params);
                    if (dark) {
                        i2 |= i;
                    } else {
                        i2 &= ~i;
                    }
                    // The change lands on the attributes object and takes effect only when
                    // setAttributes hands it back to the window.
                    meizuFlags.setInt(params, i2);
                    window.setAttributes(params);
                    result = true;
                } catch (Exception e) {
                }
            }
            return result;
        }
    }
}
