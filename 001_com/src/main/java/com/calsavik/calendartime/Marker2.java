/*
 * A generic marker interface with one type parameter, R, and no members.
 */
package com.calsavik.calendartime;

public interface Marker2<R> {
}
