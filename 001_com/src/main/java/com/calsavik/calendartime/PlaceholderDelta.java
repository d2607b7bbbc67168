/*
 * Declares an empty final class with no fields or methods.
 */
package com.calsavik.calendartime;

public final class PlaceholderDelta {
}
