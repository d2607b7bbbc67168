/*
 * A marker annotation allowed only on fields, retained only in source, so the compiler drops it
 * and it is not visible through runtime reflection.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@com.calsavik.calendartime.Retention(AnnotationRetention.SOURCE)
@com.calsavik.calendartime.Target(allowedTargets = AnnotationTarget.FIELD)
@MustBeDocumented
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface FieldMarker {
}
