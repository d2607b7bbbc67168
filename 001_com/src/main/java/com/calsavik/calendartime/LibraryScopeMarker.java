/*
 * Marker interface whose use is limited to the same library by RestrictTo.
 */
package com.calsavik.calendartime;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface LibraryScopeMarker {
}
