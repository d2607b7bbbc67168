/*
 * Holds two values of any types in final fields. Equality and hashing go by those values, toString
 * gives tuple form, and positional accessors read them. The copy helpers build new pairs rather
 * than changing this one.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair2<A, B> implements Serializable {
   public final A first;
   public final B second;

   public Pair2(A first, B second) {
      this.first = first;
      this.second = second;
   }

   public final A getFirst() {
      return this.first;
   }

   public final B getSecond() {
      return this.second;
   }

   public final A component1() {
      return this.first;
   }

   public final B component2() {
      return this.second;
   }

   @NonNull
   public final Pair2<A, B> copy(A first, B second) {
      return new Pair2<>(first, second);
   }

   // Takes the current values for the arguments that the mask marks as omitted
   public static Pair2 copy$default(Pair2 pair, Object first, Object second, int mask, Object marker) {
      // Bit 1 keeps the current first value and bit 2 keeps the current second; mask 3 yields a
      // pair equal to the original.
      if ((mask & 1) != 0) {
         first = pair.first;
      }

      if ((mask & 2) != 0) {
         second = pair.second;
      }

      return pair.copy(first, second);
   }

   @Override
   @NonNull
   public String toString() {
      return "(" + this.first + ", " + this.second + ")";
   }

   @Override
   public int hashCode() {
      A first = this.first;
      // Hash is 31 * hash(first) + hash(second), with null counting as 0; for Integer 2 and 3 that
      // gives 62 + 3 = 65.
      int result = (first == null ? 0 : first.hashCode()) * 31;
      B second = this.second;
      int secondHash = 0;
      if (second != null) {
         secondHash = second.hashCode();
      }

      secondHash += result;
      return secondHash;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Pair2)) {
         return false;
      } else {
         Pair2 pair = (Pair2)other;
         // areEqual treats two nulls as equal and otherwise calls equals on this side's value;
         // type parameters are erased, so any Pair2 can match.
         if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.second, pair.second);
         }
      }
   }
}
