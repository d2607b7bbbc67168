/*
 * Adapts a caller-supplied java.util.Random to the AbstractRandom base by returning it from
 * getImpl, so every random value comes from that one instance; the class is serializable and holds
 * an empty companion object.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;
import java.util.Random;

/**
 * Wraps a {@link java.util.Random} instance.
 */
public final class ImplRandom extends AbstractRandom implements Serializable {
   @NonNull
   public final Random impl;
   @NonNull
   public static final ImplRandom.Companion Companion = new ImplRandom.Companion((DefaultConstructorMarker)null);
   private static final long serialVersionUID = 0L;

   /**
    * Stores the reference as given, so state changes on that Random are shared with this wrapper.
    */
   public ImplRandom(@NonNull Random impl) {
      super();
      this.impl = impl;
   }

   @Override
   @NonNull
   public Random getImpl() {
      return this.impl;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
