/*
 * Offers one static method whose body is empty, so a call has no effect.
 */
package com.calsavik.calendartime;

public final class NoOpHelper2 {
    public static void doNothing() {
    }
}
