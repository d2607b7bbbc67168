/*
 * Holds one static method whose call has no effect.
 */
package com.calsavik.calendartime;

/**
 * 空方法
 */
public final class EmptyUtils3 {

    public static void doNothing(){  }

}
