package com.calsavik.calendartime;

/**
 * Has no members, so it carries no state or behaviour of its own.
 * Has no fields or methods.
 */
public final class EmptyHolder {
}
