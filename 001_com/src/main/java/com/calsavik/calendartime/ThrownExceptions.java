/*
 * Annotation listing exception classes for a method or constructor. SOURCE retention keeps it out
 * of class files, so reflection cannot read it at run time.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
public @interface ThrownExceptions {
    Class<? extends Throwable>[] exceptionClasses();
}
