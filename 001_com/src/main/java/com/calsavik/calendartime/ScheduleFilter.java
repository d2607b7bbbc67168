package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Tag filter of the schedule views: all tags, or only the tags whose addTime is in selectedKeys
 * ("" stands for schedules without a tag).
 */
public class ScheduleFilter {
    private boolean all;
    private Collection<String> selectedKeys;

    public ScheduleFilter() {
        this(true, new ArrayList<>());
    }

    public ScheduleFilter(boolean all) {
        this(all, new ArrayList<>());
    }

    public ScheduleFilter(boolean all, Collection<String> selectedKeys) {
        this.all = all;
        this.selectedKeys = selectedKeys;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public Collection<String> getSelectedKeys() {
        return selectedKeys;
    }

    private boolean refresh;

    /** A filter posted with refresh set asks the schedule views to reload instead of reusing cached results. */
    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** System calendar events carry no tag: they show with all tags or with the no-project entry ("-2"). */
    public boolean includesSystemCalendar() {
        return all || selectedKeys.contains("-2");
    }

    /** True when only some tags are chosen. */
    public boolean isTagSelected() {
        return !all;
    }
}
