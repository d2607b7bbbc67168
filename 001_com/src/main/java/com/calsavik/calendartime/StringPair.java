/*
 * Holds two nullable strings in final fields; with no equals or hashCode override, two instances
 * compare by identity, not content.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;

public final class StringPair {
   @Nullable
   public final String first;
   @Nullable
   public final String second;

   public StringPair(@Nullable String first, @Nullable String second) {
      this.first = first;
      this.second = second;
   }

   @Nullable
   public String getFirst() {
      return this.first;
   }

   @Nullable
   public String getSecond() {
      return this.second;
   }
}
