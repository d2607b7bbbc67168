/*
 * Annotation that may be placed only on other annotation types and is kept in class files but not
 * at run time. It is itself marked RequiresOptIn, so its uses need an explicit opt-in.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MustBeDocumented
@com.calsavik.calendartime.Retention(AnnotationRetention.BINARY)
@com.calsavik.calendartime.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@SinceKotlin(version = "1.8")
@RequiresOptIn
public @interface OptInMarker {
}
