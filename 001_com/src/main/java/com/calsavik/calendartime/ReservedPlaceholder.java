/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.calsavik.calendartime;

public final class ReservedPlaceholder {
}
