/*
 * Annotation that may be applied only to other annotation types and declares no elements. It is
 * documented and kept in class files but not at runtime, is marked experimental, and is available
 * from Kotlin 1.8.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MustBeDocumented
@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@SinceKotlin(version = "1.8")
@ExperimentalApi
public @interface StabilityMarkerAnnotation {
}
