/*
 * Empty final class: it declares no fields, methods or constructors.
 */
package com.calsavik.calendartime;

public final class ReservedHolder {
}
