/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.calsavik.calendartime;

public final class ReservedThree {
}
