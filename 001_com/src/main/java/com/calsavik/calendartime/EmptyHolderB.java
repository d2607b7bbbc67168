/*
 * A final class with no declared members, leaving only the implicit default constructor.
 */
package com.calsavik.calendartime;

public final class EmptyHolderB {
}
