/*
 * Declares a generic sequence whose only operation is producing a non-null iterator.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import java.util.Iterator;

public interface ViewSequence<T> {
    @NotNull
    Iterator<T> iterator();
}
