/*
 * Makes an activity's status bar translucent and lets its content lay out full-screen beneath it,
 * using a single shared instance that has no per-instance state.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StatusBarStyler {

    public static final int $stable = 0;
    /**
     * A shared instance is enough because the class keeps no instance state, so one object serves
     * every activity.
     */
    @NonNull
    public static final StatusBarStyler INSTANCE = new StatusBarStyler();

    /**
     * LAYOUT_STABLE keeps the system-window insets reported to the content steady as the system
     * bars show or hide.
     */
    public final void setTranslucentStatusBar(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Window window = activity.getWindow();
        // 透明状态栏，内容布局延伸到状态栏下方
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces the decor view's previous visibility flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
