/*
 * Wraps one SharedPreferences file, named by prefsName, with type-dispatched read and write
 * helpers and a set of key names used elsewhere. The SharedPreferences object is created lazily on
 * the first read or write, then reused by clearAll and every accessor. Reads choose the getter
 * from the runtime type of the default value, and writes choose from the type of the value,
 * committing each write synchronously. The file also holds two RecyclerView spacing decorations
 * and a bitmap drawable tinted through a colour filter.
 */
package com.calsavik.calendartime.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.app.ZjzyApplication;

import java.util.HashSet;
import java.util.Set;

public class SpUtils {
    public static final String TAG = "SpUtils";
    public static String prefsName = "zj_save";

    /**
     * Null until the first accessor runs, so clearAll does nothing before then.
     */
    public static SharedPreferences prefs;
    /**
     * Read once, when SpUtils is first loaded.
     */
    public static Context appContext = ZjzyApplication.INSTANCE.getAppContext();

    public static String userRegisterTimeKey = "userRegisterTime";
    /** Set once the new-user VIP page has been shown (the user counts as new), and that its discount was offered. */
    public static final String NEW_USER_FLAG = "newUserFlag";
    public static final String NEW_USER_DISCOUNT_FLAG = "newUserDiscountFlag";
    public static String newUserSalePriceKey = "newUserSalePrice";
    public static String newUserSaleAutoYearPriceKey = "newUserSaleAutoYearPrice";
    public static String newUserSaleEndTimeKey = "newUserSaleEndTime";
    public static String newUserSaleStateKey = "newUserSaleState";
    public static String newUserSaleNewInstallKey = "newUserSaleNewInstall";
    /** The first VIP offer (FirstVipBFragment) and its trial page were shown once. */
    public static final String KEY_FIRST_VIP = "key_first_vip";
    public static final String KEY_FIRST_VIP_TRY = "key_first_vip_try";
    public static final String KEY_SYNC_TIME = "lastSyncTime";

    /**
     * 清除所有持久化数据
     */
    public static void clearAll() {
        if (prefs != null) {
            // commit() writes synchronously and removes every key in the file, the ones named
            // below included.
            prefs.edit().clear().commit();
        }
    }

    public static <T> Object getPreference(Context context, String key, T defaultValue) {
        if (prefs == null) {
            prefs = ZjzyApplication.INSTANCE.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // The default's runtime type picks the getter: 1 reads as an int, 1L as a long, 1f as a
        // float; a Double or null default matches no branch and returns null.
        if (defaultValue instanceof Boolean) {
            // If a key was stored with a different type, SharedPreferences throws
            // ClassCastException.
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            //noinspection unchecked
            Set<String> set = (Set<String>) defaultValue;
            Set<String> result = prefs.getStringSet(key, set);
            if (result == null) return new HashSet<String>();
            // A copy is returned, since the set that SharedPreferences hands back must not be
            // modified.
            return new HashSet<String>(result);
        }
        return null;
    }

    /**
     * Same type dispatch and set copying as getPreference.
     */
    public static <T> Object getPreferenceValue(String key, T defaultValue) {
        if (prefs == null) {
            prefs = ZjzyApplication.INSTANCE.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            //noinspection unchecked
            Set<String> set = (Set<String>) defaultValue;
            Set<String> result = prefs.getStringSet(key, set);
            if (result == null) return new HashSet<String>();
            return new HashSet<String>(result);
        }
        return null;
    }

    /** The names most callers use for getPreferenceValue / putPreference. */
    public static <T> Object get(String key, T defaultValue) { return getPreferenceValue(key, defaultValue); }

    /**
     * Returns the key, not the stored value.
     */
    public static <T> String put(String key, T value) { return putPreference(key, value); }

    @SuppressLint("ApplySharedPref")
    public static <T> String putPreference(String key, T value) {
        if (prefs == null) {
            prefs = ZjzyApplication.INSTANCE.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Each branch opens its own editor and commits at once, blocking until written; a Double,
        // null or other unsupported value writes nothing, yet the key is still returned.
        if (value instanceof Boolean) {
            prefs.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof String) {
            prefs.edit().putString(key, (String) value).commit();
        } else if (value instanceof Integer) {
            prefs.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Long) {
            prefs.edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Float) {
            prefs.edit().putFloat(key, (Float) value).commit();
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            // The set is copied before storing, so later edits to the caller's set do not reach
            // the stored value.
            prefs.edit().putStringSet(key, new HashSet<String>(set)).commit();
        }
        return key;
    }

    /**
     * 为每个 item 左侧添加间距的 RecyclerView 装饰器
     */
    public static class SpacesPeriodItemDecoration extends RecyclerView.ItemDecoration {
        public final int leftSpacing;
        public final int period;

        public SpacesPeriodItemDecoration(int leftSpacing, int period) {
            this.leftSpacing = leftSpacing;
            this.period = period;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, the first one included, gets leftSpacing on its left and nothing on its
            // right.
            outRect.left = leftSpacing;
            outRect.right = 0;
        }
    }

    /**
     * 为每个 item 右侧添加间距的 RecyclerView 装饰器
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;
        public final int edgeSpacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
            this.edgeSpacing = 0;
        }

        public SpacesItemDecoration(int spacing, int edgeSpacing) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right side is set, so every item, the last one included, gets spacing after
            // it; the other sides stay as RecyclerView passed them.
            outRect.right = spacing;
        }
    }

    /**
     * 给图片加上颜色筛选的 Drawable。
     * <p>
     * 注意：color 拥有透明度。
     */
    public static final class TintedBitmapDrawable extends BitmapDrawable {
        /**
         * Kept in step with tintAlpha by the constructors and setTint.
         */
        public int tintColor;
        public int tintAlpha;

        public TintedBitmapDrawable(Resources res, int resId, int color) {
            // decodeResource returns null for a resource it cannot decode as a bitmap.
            super(res, BitmapFactory.decodeResource(res, resId));
            this.tintColor = color;
            // Alpha is kept apart because LightingColorFilter leaves the alpha channel untouched;
            // draw applies it as the paint's alpha.
            this.tintAlpha = Color.alpha(color);
        }

        public TintedBitmapDrawable(Resources res, Bitmap b, int color) {
            super(res, b);
            this.tintColor = color;
            this.tintAlpha = Color.alpha(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint paint = this.getPaint();
            // The filter and alpha are set only while the paint has no color filter: on the first
            // draw and after setTint.
            if (null == paint.getColorFilter()) {
                // Multiplies each RGB channel by the tint's and adds nothing: tint 0x80FF0000
                // keeps red, zeroes green and blue, and its alpha 0x80 draws the result at 128 of
                // 255.
                paint.setColorFilter(new LightingColorFilter(tintColor, 0x00000000));
                paint.setAlpha(tintAlpha);
            }
            super.draw(canvas);
        }

        @Override
        public void setTint(int color) {
            tintColor = color;
            tintAlpha = Color.alpha(color);
            // Clearing the filter makes the next draw rebuild it from the new colour;
            // invalidateSelf requests that redraw.
            getPaint().setColorFilter(null);
            invalidateSelf();
        }
    }
}
