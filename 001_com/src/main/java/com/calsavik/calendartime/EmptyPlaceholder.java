package com.calsavik.calendartime;

/**
 * Empty final class with no members, so it carries no state or behavior.
 * Declares no members and cannot be subclassed.
 * Has no members, so only the type itself can be used.
 */
public final class EmptyPlaceholder {}
