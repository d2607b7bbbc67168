package com.calsavik.calendartime;

/**
 * Empty final class with no fields, methods or subclasses.
 */
public final class Placeholder {}
