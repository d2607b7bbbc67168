/*
 * Marker annotation for types, methods and constructors. RetentionPolicy.CLASS keeps it in class
 * files but not for runtime reflection.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@x67(ck.BINARY)
@z29(allowedTargets = {dk.CONSTRUCTOR, dk.CLASS, dk.FUNCTION})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface InternalApi {
}
