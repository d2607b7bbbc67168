package com.calsavik.calendartime;

/**
 * Empty placeholder type with no members or behaviour.
 */
public final class Reserved36 {
}
