/*
 * Declares an empty marker interface with no methods.
 */
package com.calsavik.calendartime;

public interface Marker { }
