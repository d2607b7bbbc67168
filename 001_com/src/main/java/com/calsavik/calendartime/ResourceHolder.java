/*
 * Declares an empty final class that cannot be subclassed and holds nothing.
 */
package com.calsavik.calendartime;

public final class ResourceHolder {
}
