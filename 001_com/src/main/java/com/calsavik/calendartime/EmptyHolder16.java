/*
 * Final class with no fields and no methods.
 */
package com.calsavik.calendartime;

public final class EmptyHolder16 {
}
