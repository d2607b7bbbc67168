/*
 * Runtime-retained marker annotation with no members, for type declarations; AnnotationTargets
 * lists property, type and class kinds.
 */
package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AnnotationTargets(
   allowedTargets = {TargetKind.PROPERTY, TargetKind.TYPE, TargetKind.CLASS}
)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Marker3 {
}
