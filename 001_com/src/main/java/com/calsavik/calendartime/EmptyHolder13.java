/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.calsavik.calendartime;

public final class EmptyHolder13 {
}
