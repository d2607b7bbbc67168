/*
 * Final class with no fields or methods beyond the default constructor.
 */
package com.calsavik.calendartime;

public final class EmptyMarker9 {
}
