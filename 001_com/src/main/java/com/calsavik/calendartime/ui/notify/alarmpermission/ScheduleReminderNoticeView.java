/*
 * Reminder overlay that, when constructed, looks up the window manager and adds the schedule
 * reminder layout as its only child.
 */
package com.calsavik.calendartime.ui.notify.alarmpermission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calsavik.calendartime.R;

public class ScheduleReminderNoticeView extends BaseReminderView {
    public ScheduleReminderNoticeView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView attaches it with default ones.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_schedule_remind_notice, null);
        addView(view);
    }
}
