/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.calsavik.calendartime;

public final class UnusedHolderF {
}
