/*
 * An empty final class with no members or behavior.
 */
package com.calsavik.calendartime;

public final class PlaceholderHolder2 {
}
