/*
 * Contract exposing a show flag and a tag string for implementers.
 */
package com.calsavik.calendartime;

public interface SuspensionItem {

    boolean isShowSuspension();

    String getSuspensionTag();
}
