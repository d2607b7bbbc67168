/*
 * Shared base for overlay reminder views, holding the window manager, layout params and showing
 * flag. Subclasses fill windowManager, while callers set params and isShowing through the setters.
 */
package com.calsavik.calendartime.ui.notify.alarmpermission;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BaseReminderView extends FrameLayout {
    public boolean isShowing = false;
    public WindowManager windowManager = null;
    public WindowManager.LayoutParams params = null;

    public BaseReminderView(Context context) {
        super(context);
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }
}
