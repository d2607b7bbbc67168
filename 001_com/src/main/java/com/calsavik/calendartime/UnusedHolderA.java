/*
 * Declares an empty final class with no members of its own.
 */
package com.calsavik.calendartime;

public final class UnusedHolderA {}
