/*
 * Declares a final class with no members of its own.
 */
package com.calsavik.calendartime;

public final class EmptyPlaceholder5 {
}
