/*
 * Empty final class with no members, state or methods at all.
 */
package com.calsavik.calendartime;

public final class EmptyMarkerD {
}
