package com.calsavik.calendartime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;
import java.util.Random;

/**
 * Wraps a {@link java.util.Random} instance.
 */
public final class ImplRandom extends AbstractRandom implements Serializable {
   /**
    * The wrapped generator that getImpl hands back to AbstractRandom.
    */
   @NonNull2
   public final Random impl;
   @NonNull2
   public static final ImplRandom.Companion Companion = new ImplRandom.Companion((DefaultConstructorMarker)null);
   /**
    * Fixed at 0 so the serialized form stays readable across builds.
    */
   private static final long serialVersionUID = 0L;

   public ImplRandom(@NonNull2 Random impl) {
      super();
      this.impl = impl;
   }

   @Override
   @NonNull2
   public Random getImpl() {
      return this.impl;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The marker argument is ignored; this only delegates to the no-arg constructor.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
