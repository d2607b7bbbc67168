/*
 * Empty final class: it declares no members and cannot be subclassed.
 */
package com.calsavik.calendartime;

public final class ReservedC {
}
