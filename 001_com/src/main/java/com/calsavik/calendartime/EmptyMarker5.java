/*
 * Declares an interface with no members, so implementers need no methods.
 */
package com.calsavik.calendartime;

public interface EmptyMarker5 {
}
