/*
 * Launches a picker for a single contact phone number from a Fragment and turns the picker's
 * result into a BirthPhoneBean. Callers usually call startContactPicker, which goes through
 * launchContactPicker$default with REQUEST_CODE to launchContactPicker; that checks the SDK,
 * HarmonyOS and whether the fragment is alive, then calls startActivityForResult. The result
 * Intent from the fragment's onActivityResult is then passed to parseContactResult, which reads
 * the name and number from the picked row. No instance state is kept; INSTANCE exists only to
 * reach createPickIntent.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.io.CloseableKt;
import com.calsavik.calendartime.DeviceUtils;
import com.calsavik.calendartime.LogUtils;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.R;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean;

@StabilityInferred(parameters = 0)
public final class ContactPickerHelper {
    @NonNull
    public static final ContactPickerHelper INSTANCE = new ContactPickerHelper();

    @NonNull
    public static final String TAG = "ContactPickHelper";
    /**
     * The picker is used only on API level 36 or higher.
     */
    public static final int MIN_SDK_VERSION = 36;
    /**
     * The default request code; the fragment's onActivityResult must check for this value before
     * calling parseContactResult.
     */
    public static final int REQUEST_CODE = 15361;
    public static final int NO_REQUEST_FLAGS = 0;

    /**
     * Each call builds a new ACTION_PICK intent typed to the phone-number directory, so the picked
     * row is one phone entry; the same intent is used for resolving and for launching.
     */
    public final Intent createPickIntent() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        return intent;
    }
    public static final boolean isPickerSupported() {
        // Returns false below API 36 or on HarmonyOS.
        return Build.VERSION.SDK_INT >= MIN_SDK_VERSION && !DeviceUtils.INSTANCE.isHarmonyOs();
    }
    public static final boolean isPickerAvailable(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // A null context counts as unavailable.
        return context.getPackageManager().resolveActivity(INSTANCE.createPickIntent(), PackageManager.MATCH_SYSTEM_ONLY) != null;
    }
    /**
     * Returns false only when the picker is unsupported, so the caller can choose another path;
     * every other outcome returns true.
     */
    public static final boolean launchContactPicker(@NonNull Fragment fragment, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (!isPickerSupported()) {
            return false;
        }
        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
            LogUtils.INSTANCE.log(TAG, "page not available, skip contact picker");
            // Returns true so the caller treats the request as handled and does not fall back.
            return true;
        }
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // This check only logs; the launch is still tried because a non-system contacts app may
        // handle the intent.
        if (!isPickerAvailable(requireContext)) {
            LogUtils.INSTANCE.log(TAG, "system contact picker not available, try other contacts app");
        }
        try {
            fragment.startActivityForResult(INSTANCE.createPickIntent(), requestCode);
        } catch (ActivityNotFoundException unused) {
            LogUtils.INSTANCE.log(TAG, "no activity can handle contact ACTION_PICK");
            Toast.makeText(requireContext, R.string.text_contact_picker_unavailable, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    // Bit 2 of the mask marks the request code as omitted, so REQUEST_CODE is used instead.
    public static boolean launchContactPicker$default(Fragment fragment, int requestCode, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            requestCode = REQUEST_CODE;
        }
        return launchContactPicker(fragment, requestCode);
    }
    public static final boolean startContactPicker(@NonNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The mask value 2 replaces the 0 with REQUEST_CODE, so the request uses 15361.
        return launchContactPicker$default(fragment, 0, 2, null);
    }
    @Nullable
    public static final BirthPhoneBean parseContactResult(@Nullable Context context, int resultCode, @Nullable Intent intent) {
        // Only RESULT_OK with a non-null intent and data URI is parsed; a cancelled pick
        // yields null.
        if (context == null || resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        try {
            Cursor query = context.getContentResolver().query(data, null, null, null, null);
            if (query == null) {
                return null;
            }
            BirthPhoneBean result = null;
            try {
                if (query.moveToFirst()) {
                    // For phone rows, "data1" holds the phone number; a missing column gives index
                    // -1 and a null value.
                    int columnIndex = query.getColumnIndex("display_name");
                    int columnIndex2 = query.getColumnIndex("data1");
                    String string = columnIndex >= 0 ? query.getString(columnIndex) : null;
                    String number = columnIndex2 >= 0 ? query.getString(columnIndex2) : null;
                    // Dashes and then spaces are removed, so "555-123 4567" becomes "5551234567".
                    String withoutDashes = number != null ? StringsKt.replace(number, "-", "", false) : null;
                    String str = withoutDashes != null ? StringsKt.replace(withoutDashes, " ", "", false) : null;
                    // A bean is made only when both name and number are non-blank; otherwise null
                    // is returned.
                    if (string != null && !StringsKt.isBlank(string) && str != null && !StringsKt.isBlank(str)) {
                        result = new BirthPhoneBean(string, str, false);
                    }
                }
            } catch (Throwable throwable) {
                // Closes the cursor, keeping any close failure as a suppressed exception, then
                // rethrows so the outer catch returns null.
                CloseableKt.closeFinally(query, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(query, null);
            return result;
        } catch (Exception e11) {
            e11.printStackTrace();
            return null;
        }
    }
}
