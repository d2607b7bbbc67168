/*
 * Empty final class with no fields, methods or state.
 */
package com.calsavik.calendartime;

public final class EmptyHolder7 {
}
