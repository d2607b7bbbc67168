package com.calsavik.calendartime;

/**
 * Holds no state or behaviour.
 */
public final class EmptyMarker {}
