package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not visible to reflection at run time. Allowed on types, methods and
 * constructors.
 */
@MetadataMarker
@RetentionMarker(ck.BINARY)
@TargetSpec(
        allowedTargets = {dk.CLASS, dk.FUNCTION, dk.CONSTRUCTOR}
)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ApiMarker {
}
