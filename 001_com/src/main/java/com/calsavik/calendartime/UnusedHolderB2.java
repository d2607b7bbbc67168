/*
 * Declares an empty final class that has no fields, methods or constructor.
 */
package com.calsavik.calendartime;

public final class UnusedHolderB2 {
}
