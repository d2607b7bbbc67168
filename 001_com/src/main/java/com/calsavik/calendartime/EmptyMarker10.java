/*
 * Declares an empty final class with no members or behaviour.
 */
package com.calsavik.calendartime;

public final class EmptyMarker10 {
}
