package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean;

/** A row of the statistics and operation-record lists: its view type, the time it is sorted by, and its statistics card or record. */
public class ListItemModel {
    private final int viewType;
    private final long time;
    private final CalendarStatisticsBean bean;
    private final ListItemBuilder record;

    public ListItemModel(int viewType, long time, CalendarStatisticsBean bean, ListItemBuilder record) {
        this.viewType = viewType;
        this.time = time;
        this.bean = bean;
        this.record = record;
    }

    public int getViewType() { return viewType; }
    public long sortKey() { return time; }
    public CalendarStatisticsBean getBean() { return bean; }
    public ListItemBuilder getRecord() { return record; }
}
