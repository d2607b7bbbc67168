/*
 * Final class with no members, state or behavior.
 */
package com.calsavik.calendartime;

public final class EmptyMarker4 {
}
