package com.calsavik.calendartime;

/**
 * Has no members, so only the type itself can be used.
 */
public final class EmptyPlaceholder {
}
