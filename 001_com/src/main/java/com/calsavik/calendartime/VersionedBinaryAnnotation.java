package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation kept in the compiled binary.
 */
@com.calsavik.calendartime.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@SinceKotlin(version = "1.2")
public @interface VersionedBinaryAnnotation {
}
