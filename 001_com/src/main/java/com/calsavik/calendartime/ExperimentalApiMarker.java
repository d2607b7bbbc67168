/*
 * Defines a marker annotation with no members. It is recorded in class files but not kept at
 * runtime, and it carries OptInRequired at WARNING level.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@KotlinRetention(AnnotationRetention.BINARY)
@Documented
@DocumentedMarker
@SinceVersion(
        version = "1.4"
)
@OptInRequired(
        level = OptInRequired.Level.WARNING
)
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalApiMarker {
}
