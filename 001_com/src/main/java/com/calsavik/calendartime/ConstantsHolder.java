/*
 * Declares an empty final class with no members.
 */
package com.calsavik.calendartime;

public final class ConstantsHolder {
}
