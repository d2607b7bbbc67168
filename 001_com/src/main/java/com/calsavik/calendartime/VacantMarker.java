/*
 * Declares a final class with no members, so it holds no state.
 */
package com.calsavik.calendartime;

public final class VacantMarker {
}
