/*
 * Builds a FloatPair from two float values, first then second.
 */
package com.calsavik.calendartime;

public interface FloatPairFactory {
    FloatPair create(float first, float second);
}
