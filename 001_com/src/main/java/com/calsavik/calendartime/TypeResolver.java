/*
 * Looks up a TypeHandler for a given class through its single method.
 */
package com.calsavik.calendartime;

public interface TypeResolver {
    TypeHandler resolve(Class<?> cls);
}
