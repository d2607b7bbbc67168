/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.calsavik.calendartime;

public final class Placeholder9 {
}
