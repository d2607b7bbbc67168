/*
 * Annotation that may be placed only on other annotation types; RetentionPolicy.CLASS keeps it in
 * class files but not at runtime, and it carries an error-level OptInRequired marking.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MustDocument
@KotlinRetention(RetentionKind.BINARY)
@KotlinTarget(allowedTargets = TargetKind.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
@SinceVersion(version = "1.3")
@OptInRequired(level = OptInRequired.Level.ERROR)
public @interface ExperimentalMarker {
}
