/*
 * An empty final class: no fields, no methods and no explicit constructor.
 */
package com.calsavik.calendartime;

public final class EmptyHolderC {
}
