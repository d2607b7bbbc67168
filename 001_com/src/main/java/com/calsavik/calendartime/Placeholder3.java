/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.calsavik.calendartime;

public final class Placeholder3 {}
