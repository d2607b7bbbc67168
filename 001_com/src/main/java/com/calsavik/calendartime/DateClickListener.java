/*
 * Callback receiving the clicked date together with the view that was clicked.
 */
package com.calsavik.calendartime;

import android.view.View;

import java.util.Date;

public interface DateClickListener {
    void onDateClick(Date clickDate, View view);
}
