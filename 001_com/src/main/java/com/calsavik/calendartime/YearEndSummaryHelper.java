/*
 * Tracks persisted state for a year-end summary prompt through SpManager: a shown-once marker, the
 * time a small entry was last closed, and a red-dot key whose name is handed out. It also holds a
 * static dialog reference and a nullable flag. checkFirst and dismissAndMarkShown both set the
 * shown marker, recordCloseSmall feeds the same-day test in checkCloseSmall, and clearAll removes
 * all three keys.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.ZhttpIntegral;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.widget.YearEndSummaryDialog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class YearEndSummaryHelper {

    @NonNull
    public static final YearEndSummaryHelper INSTANCE = new YearEndSummaryHelper();

    @NonNull
    public static final String KEY_SHOWN = "yearEndSummaryShow";

    @NonNull
    public static final String KEY_CLOSE_SMALL = "closeSmall";
    @NonNull
    public static final String KEY_SHOW_RED_DOT = "showRedDot";
    public static final int ITEM_COUNT = 8;

    /**
     * Null means not set; only setFlag and clearAll change it.
     */
    @Nullable
    public static Boolean flag;
    @Nullable
    public static YearEndSummaryDialog dialog;

    /**
     * 功能是否可用
     */
    public final boolean isEnabled() {
        // A constant, independent of any stored state.
        return false;
    }

    public final boolean checkFirst(@NonNull Activity mActivity) {
        // Throws if mActivity is null; the stored marker alone decides the result.
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        boolean firstCheckTime = SpManager.INSTANCE.commonCheckFirst(KEY_SHOWN);
        // The marker is written only on the call that found it first.
        if(firstCheckTime){
            SpManager.INSTANCE.setKeyNotFirst(KEY_SHOWN);
        }

        return firstCheckTime;
    }

    public final boolean checkCloseSmall() {
        long close = SpManager.INSTANCE.getCommontLong(KEY_CLOSE_SMALL, 0L);
        // Zero means no close was ever recorded, so the entry counts as allowed; a close recorded
        // yesterday also returns true.
        if (close != 0L) {
            // closed earlier today: report false
            return !DateUtils.isSameDay(new Date(close), new Date());
        }
        return true;
    }


    public final void recordCloseSmall() {
        SpManager.INSTANCE.setCommontLong(KEY_CLOSE_SMALL,System.currentTimeMillis());
    }

    public final void dismissAndMarkShown() {
        // The marker is set even when no dialog is held, and the static reference is kept after
        // dismiss.
        SpManager.INSTANCE.setKeyNotFirst(KEY_SHOWN);
        AppCompatDialog dialog = YearEndSummaryHelper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final boolean hasNeverClosedSmall() {
        return SpManager.INSTANCE.getCommontLong(KEY_CLOSE_SMALL, 0) == 0L;
    }

    @NonNull
    public final String getShowRedDotKey() {
        return KEY_SHOW_RED_DOT;
    }

    @NonNull
    public final String getShownKey() {
        return KEY_SHOWN;
    }

    @Nullable
    public final Boolean getFlag() {
        return flag;
    }

    public final void clearAll() {
        SpManager.INSTANCE.removeKey(KEY_SHOWN);
        SpManager.INSTANCE.removeKey(KEY_CLOSE_SMALL);
        SpManager.INSTANCE.removeKey(KEY_SHOW_RED_DOT);
        dialog = null;
        flag = null;
    }



    public final void uploadYearEnd() {
        AlarmRefresher.INSTANCE.refresh();
        // Alarms are refreshed before the upload; the map sends yearEnd=1 with the channel,
        // package and build flavor.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("yearEnd",1);
        ZhttpIntegral.INSTANCE.uploadUserData(AppConstants.Companion.getChannelName(), AppConstants.Companion.getPackageName(), AppConstants.Companion.getBuildFlavor(), param);
    }

    public final void setFlag(@Nullable Boolean b) {
        flag = b;
    }

}
