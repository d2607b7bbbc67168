/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.calsavik.calendartime;

public final class EmptyMarker7 {
}
