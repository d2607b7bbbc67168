/*
 * Declares a marker annotation that applies to classes only. It is kept in class files but not at
 * runtime, and its Kotlin-side annotations state the same limits and mark it as available since
 * 1.8.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@SinceKotlin(version = "1.8")
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@KotlinRetention(AnnotationRetention.BINARY)
public @interface MarkerAnnotation {
}
