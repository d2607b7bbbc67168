/*
 * Declares a memberless marker annotation for methods, and for Kotlin functions, properties and
 * accessors, recorded in class files but not visible through runtime reflection.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface KeepForPropertyAccess {
}
