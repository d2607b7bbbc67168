/*
 * Declares a marker annotation with no members, recorded in class files and documentation but not
 * readable by reflection at run time.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@og5
@x67(ck.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@li8(version = "1.3")
@s07
public @interface BinaryMarkerAnnotation {
}
