/*
 * Declares a marker annotation that can be placed only on methods. With CLASS retention it is
 * written into class files but cannot be read through reflection at run time.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SinceVersion(version = "1.4")
@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = AnnotationTarget.FUNCTION)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@ExperimentalMarker
public @interface MethodOnlyMarker {
}
