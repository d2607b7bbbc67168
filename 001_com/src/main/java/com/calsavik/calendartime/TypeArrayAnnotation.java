/*
 * Runtime-retained annotation for types that carries an array of classes, readable through
 * reflection.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeArrayAnnotation {
    Class<?>[] value();
}
