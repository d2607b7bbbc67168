/*
 * Declares a final class that has no fields or methods.
 */
package com.calsavik.calendartime;

public final class BlankMarker {
}
