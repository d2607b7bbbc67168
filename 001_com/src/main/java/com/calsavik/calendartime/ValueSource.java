/*
 * Subtype of ValueStream that adds no members of its own.
 */
package com.calsavik.calendartime;

public interface ValueSource<T> extends ValueStream<T> {
}
