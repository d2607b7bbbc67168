package com.calsavik.calendartime;

/**
 * Decides which calendar events are kept.
 */
public interface EventFilter {

    /**
     * 检查是否接受某事件
     *
     * @param event 事件
     * @return <code>true</code> 接受，否则 <code>false</code>
     */
    boolean accept(CalendarEvent2 event);
}
