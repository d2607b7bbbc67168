package com.calsavik.calendartime;

/**
 * Declares no members, and being final it cannot be subclassed.
 * Has no fields or methods.
 */
public final class UnusedHolder {
}
