package com.calsavik.calendartime;

/**
 * Final and empty, so it has neither state nor behaviour.
 */
public final class Placeholder {
}
