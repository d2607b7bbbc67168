package com.calsavik.calendartime;

/**
 * Static forwarders. Each returns exactly what StringDefaults or ValueOps returns for the same
 * arguments.
 */
public final class StringHelpersKt {
   public static final int getDefaultValue() {
      return StringDefaults.defaultValue();
   }

   @Nullable2
   public static final String normalizeText(@NonNull2 String text) {
      return StringDefaults.normalizeText(text);
   }

   public static final int clampInt(@NonNull2 String text, int value, int min, int max) {
      return ValueOps.clampInt(text, value, min, max);
   }

   public static final long clampLong(@NonNull2 String text, long value, long min, long max) {
      return ValueOps.clampLong(text, value, min, max);
   }

   /**
    * mask and marker are passed through unchanged. Their meaning is decided by ValueOps.
    */
   public static int clampIntOrDefault(String text, int value, int min, int max, int mask, Object marker) {
      return ValueOps.clampIntOrDefault(text, value, min, max, mask, marker);
   }

   public static long clampLongOrDefault(String text, long value, long min, long max, int mask, Object marker) {
      return ValueOps.clampLongOrDefault(text, value, min, max, mask, marker);
   }

   @NonNull2
   public static final String joinText(@NonNull2 String text, @NonNull2 String other) {
      return ValueOps.joinText(text, other);
   }

   public static final boolean parseFlag(@NonNull2 String text, boolean defaultValue) {
      return ValueOps.parseFlag(text, defaultValue);
   }
}
