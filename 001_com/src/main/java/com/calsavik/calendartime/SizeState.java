/*
 * Mutable holder for an index, a count and an enabled flag. Each is read and written through plain
 * accessors with no validation, so any int, negatives included, is kept as given.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 0
)
public final class SizeState {
   public static final int BITS = 8;
   public int index;
   public int count;
   public boolean enabled;

   public final int getIndex() {
      return this.index;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final void setCount(int count) {
      this.count = count;
   }
}
