/*
 * Declares a type-only annotation that is kept in class files but not visible through runtime
 * reflection. Its single string-array element b defaults to empty.
 */
package com.calsavik.calendartime;

import kotlin.jvm.JvmName;
import kotlin.SinceKotlin;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@SinceKotlin(version = "1.6")
public @interface ClassMetadata {
    @JvmName(name = "b")
    String[] b() default {};
}
