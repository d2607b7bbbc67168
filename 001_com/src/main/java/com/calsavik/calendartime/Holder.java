package com.calsavik.calendartime;

/**
 * Final and without members, so it holds no state and cannot be subclassed.
 */
public final class Holder {
}
