package com.calsavik.calendartime;

/**
 * Empty final class with no members, so it carries no state or behavior.
 */
public final class EmptyPlaceholder {}
