package com.calsavik.calendartime;

/**
 * Has no fields or methods.
 */
public final class EmptyHolder {
}
