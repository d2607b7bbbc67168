/*
 * Static entry points that forward each call unchanged to StringDefaults or ValueOps, adding no
 * logic of their own, so behavior and edge cases live in those types.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringHelpersKt {
   public static final int getDefaultValue() {
      return StringDefaults.defaultValue();
   }

   @Nullable
   public static final String normalizeText(@NonNull String text) {
      // Declared nullable, so callers must be ready for a null result.
      return StringDefaults.normalizeText(text);
   }

   public static final int clampInt(@NonNull String text, int value, int min, int max) {
      return ValueOps.clampInt(text, value, min, max);
   }

   public static final long clampLong(@NonNull String text, long value, long min, long max) {
      return ValueOps.clampLong(text, value, min, max);
   }

   public static int clampIntOrDefault(String text, int value, int min, int max, int mask, Object marker) {
      // Mask and marker pass through untouched; any choice between the value and a default is made
      // in ValueOps.
      return ValueOps.clampIntOrDefault(text, value, min, max, mask, marker);
   }

   public static long clampLongOrDefault(String text, long value, long min, long max, int mask, Object marker) {
      return ValueOps.clampLongOrDefault(text, value, min, max, mask, marker);
   }

   @NonNull
   public static final String joinText(@NonNull String text, @NonNull String other) {
      return ValueOps.joinText(text, other);
   }

   public static final boolean parseFlag(@NonNull String text, boolean defaultValue) {
      return ValueOps.parseFlag(text, defaultValue);
   }
}
