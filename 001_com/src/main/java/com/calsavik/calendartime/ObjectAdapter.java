/*
 * Pairs a check of which source classes are handled with a conversion of a source object.
 */
package com.calsavik.calendartime;

public interface ObjectAdapter {
    boolean supports(Class<?> sourceClass);

    Object adapt(Object source);
}
