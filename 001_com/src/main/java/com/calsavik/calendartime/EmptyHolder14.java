/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.calsavik.calendartime;

public final class EmptyHolder14 {
}
