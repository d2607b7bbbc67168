/*
 * Manages one process-wide floating ball kept in the static ballView. showBall creates the
 * controller lazily, but only once overlay permission is granted, and then records the enabled
 * flag in SpManager. Resume, hide, pause and destroy forward to the current controller and do
 * nothing when none exists. isBallEnabled combines the system overlay permission with the stored
 * flag. requestOverlayPermission opens the system overlay settings page for this package, and the
 * caller receives the outcome through onActivityResult with the given request code.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.widget.aifloat.AiFloatController;

@StabilityInferred(parameters = 0)
public final class AiFloatBallManager {
    @NonNull
    public static final AiFloatBallManager INSTANCE = new AiFloatBallManager();
    public static final int REQUEST_CODE_OVERLAY = 1002;
    public static final int stabilityVar;

    public static @Nullable
    AiFloatController ballView;

    static {
        stabilityVar = 8;
    }

    /**
     * Default-argument helper. When bit 2 of mask is set, the passed requestCode is replaced by
     * 1002. For example, mask 2 with requestCode 7 sends 1002, while mask 0 with requestCode 7
     * sends 7.
     */
    public static void requestOverlayPermissionDefault(AiFloatBallManager aiFloatBallManager, Activity activity, int requestCode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requestCode = 1002;
        }
        aiFloatBallManager.requestOverlayPermission(activity, requestCode);
    }

    public final boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public final void destroyBall() {
        AiFloatController ball = ballView;
        if (ball != null) {
            ball.removeBall();
        }
        // Cleared even when no ball existed, so the next showBall builds a new controller.
        ballView = null;
    }

    public final boolean isBallEnabled() {
        // Overlay permission is checked first. Without it the stored preference is never read and
        // the result is false, even if the flag was saved as true earlier.
        boolean canDrawOverlays = INSTANCE.canDrawOverlays(ZjzyApplication.INSTANCE.getContext());
        if (canDrawOverlays) {
            return SpManager.INSTANCE.getAiFloatBallEnabled();
        }
        return false;
    }

    public final boolean isBallShowing() {
        AiFloatController ball = ballView;
        return ball != null && ball.isAttached();
    }

    public final void requestOverlayPermission(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public final void resumeBall() {
        AiFloatController ball = ballView;
        if (ball != null) {
            ball.showBall();
        }
    }

    public final void showBall() {
        if (!canDrawOverlays(ZjzyApplication.INSTANCE.getContext())) {
            return;
        }
        // Built only when missing, so later calls reuse the same controller instance.
        if (ballView == null) {
            ballView = new AiFloatController();
        }
        AiFloatController ball = ballView;
        if (ball != null) {
            ball.showFloatBall();
        }
        // The flag is written only after the permission check passed, so a missing permission
        // leaves the stored preference unchanged.
        SpManager.INSTANCE.setAiFloatBallEnabled(true);
    }

    public final void hideBall() {
        AiFloatController ball = ballView;
        if (ball != null) {
            ball.hideBall();
        }
    }

    public final void pauseBall() {
        AiFloatController ball = ballView;
        if (ball != null) {
            // Pausing only cancels a pending hide on the controller. The ball itself is neither
            // hidden nor removed here.
            ball.cancelPendingHide();
        }
    }
}
