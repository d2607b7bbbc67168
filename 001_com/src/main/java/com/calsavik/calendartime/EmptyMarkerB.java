package com.calsavik.calendartime;

/**
 * EmptyMarkerB - 空类
 */
public final class EmptyMarkerB {
}
