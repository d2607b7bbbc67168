/*
 * Memberless interface whose only content is its three marker annotations.
 */
package com.calsavik.calendartime;

@SinceVersion(
        version = "1.3"
)
@ApiMarker
@FeatureMarker
public interface AnnotationBase {
}
