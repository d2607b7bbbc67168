package com.calsavik.calendartime;

/**
 * EmptyMarkerA - 空类
 */
public final class EmptyMarkerA {
}
