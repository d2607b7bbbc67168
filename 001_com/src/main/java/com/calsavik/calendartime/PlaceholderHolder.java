/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.calsavik.calendartime;

public final class PlaceholderHolder {
}
