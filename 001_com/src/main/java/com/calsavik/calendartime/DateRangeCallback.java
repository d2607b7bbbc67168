/*
 * Callback receiving start and end dates plus a Boolean flag that may be null.
 */
package com.calsavik.calendartime;

import java.util.Date;

public interface DateRangeCallback {
    void onDateRange(Date startDate, Date endDate, Boolean flag);
}
