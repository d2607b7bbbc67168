/*
 * Marks API that requires opt-in and raises a warning when used without it. It is kept in class
 * files but not at runtime, and appears in generated docs.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@OptInRequirement(level = OptInRequirement.Level.WARNING)
@MustDocument
@Retention(RetentionPolicy.CLASS)
@RetentionLevel(RetentionKind.BINARY)
@Documented
@SinceVersion(version = "1.9")
public @interface ExperimentalApi {
}
