/*
 * Empty final class with no members, so it holds no state or behaviour.
 */
package com.calsavik.calendartime;

public final class EmptyHolder12 {}
