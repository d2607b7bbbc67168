/*
 * Asks for the record-audio permission on behalf of a Flutter plugin and reports the outcome
 * through a StateChangeListener. Until setActivity supplies an Activity, requestPermission can
 * only report false. When a prompt is actually shown, the callback waits in pendingCallback until
 * the platform delivers the result to onRequestPermissionsResult under request code 1001, which
 * invokes the callback and clears it.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.PluginRegistry;

public final class MicPermissionRequester implements PluginRegistry.RequestPermissionsResultListener {
    public static final int REQUEST_CODE = 1001;
    @NonNull public static final MicPermissionRequester.Companion Companion = new MicPermissionRequester.Companion(null);
    @Nullable public StateChangeListener pendingCallback;
    @Nullable public Activity activity;

    /**
     * Bridge for a default argument: when bit 0 of i is set, autoRequest becomes true before
     * delegating, and o is ignored.
     */
    public static void requestPermissionDefault(MicPermissionRequester micPermissionRequester, boolean autoRequest, StateChangeListener resultCallback, int i, Object o) {
        if ((i & 1) != 0) {
            autoRequest = true;
        }

        micPermissionRequester.requestPermission(autoRequest, resultCallback);
    }

    /**
     * Reports the current state right away when the permission is already held or autoRequest is
     * false, so passing false only checks. Otherwise it shows the system prompt.
     */
    public final void requestPermission(boolean autoRequest, final @NonNull StateChangeListener resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        if (this.activity == null) {
            resultCallback.onStateChanged(false);
            return;
        } else {
            Intrinsics.checkNotNull(this.activity);
            boolean granted = this.hasRecordAudioPermission(this.activity);
            if (!granted && autoRequest) {
                // Only one callback is held. A second request made before the result arrives
                // replaces the first, and the first is then never called.
                this.pendingCallback = resultCallback;
                Activity currentActivity = this.activity;
                Intrinsics.checkNotNull(currentActivity);
                ActivityCompat.requestPermissions(currentActivity, new String[]{"android.permission.RECORD_AUDIO"}, 1001);
            } else {
                resultCallback.onStateChanged(granted);
            }
        }
    }

    public final boolean hasRecordAudioPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    public final void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == 1001 && this.pendingCallback != null) {
            // granted is true only when grantResults is non-empty and its first entry is GRANTED.
            // For example, an empty array gives 1 ^ 1 = 0, so the result is false.
            boolean granted = ((grantResults.length == 0 ? 1 : 0) ^ 1) != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            StateChangeListener callback = this.pendingCallback;
            Intrinsics.checkNotNull(callback);
            callback.onStateChanged(granted);
            // Clearing the callback means a later result with the same code falls through and
            // returns false instead of firing twice.
            this.pendingCallback = null;
            return true;
        } else {
            // Returning false leaves results for other request codes to other listeners.
            return false;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
