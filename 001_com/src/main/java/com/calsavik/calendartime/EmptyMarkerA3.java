/*
 * Declares a final class with no members of its own beyond the default constructor.
 */
package com.calsavik.calendartime;

public final class EmptyMarkerA3 {}
