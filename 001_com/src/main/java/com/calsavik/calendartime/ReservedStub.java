/*
 * An empty final class whose only constructor is the implicit default one.
 */
package com.calsavik.calendartime;

public final class ReservedStub {
}
