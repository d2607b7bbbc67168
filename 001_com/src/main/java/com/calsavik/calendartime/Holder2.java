/*
 * Declares a final class with no members and therefore no behaviour.
 */
package com.calsavik.calendartime;

public final class Holder2 {
}
