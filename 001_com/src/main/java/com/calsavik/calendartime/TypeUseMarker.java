/*
 * Annotation for type uses only. It is kept in source and dropped at compilation, so it has no
 * effect on class files or at run time.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@com.calsavik.calendartime.Target(allowedTargets = AnnotationTarget.TYPE)
@com.calsavik.calendartime.Retention(AnnotationRetention.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface TypeUseMarker {
}
