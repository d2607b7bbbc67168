/*
 * Declares a final class with no members and only the implicit constructor.
 */
package com.calsavik.calendartime;

public final class UnusedHolderC2 {
}
