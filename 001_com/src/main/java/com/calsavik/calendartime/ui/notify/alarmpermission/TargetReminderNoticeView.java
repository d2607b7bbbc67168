/*
 * Reminder overlay for target notices: when constructed, it fetches the window manager and
 * inflates the target reminder layout directly into itself.
 */
package com.calsavik.calendartime.ui.notify.alarmpermission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.calsavik.calendartime.R;

/**
 * @Description 净目标通知
 */
public class TargetReminderNoticeView extends BaseReminderView {

    public TargetReminderNoticeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // This is the only place windowManager is set, because BaseReminderView leaves it null.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // inflating with this view as root already attaches the layout
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_target_remind_notice, this);

    }
}
