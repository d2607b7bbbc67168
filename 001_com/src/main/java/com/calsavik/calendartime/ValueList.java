/*
 * A value source backed by a list of value frames, built either from a list or from one value.
 */
package com.calsavik.calendartime;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueList<V, O> implements ValueSource2<V, O> {
   public final List<ValueFrame<V>> values;

   /**
    * Stores the given list itself rather than a copy, so later changes to that list are seen by
    * getValues.
    */
   public ValueList(List<ValueFrame<V>> values) {
      this.values = values;
   }

   @Override
   public List<ValueFrame<V>> getValues() {
      return this.values;
   }

   public ValueList(V value) {
      this(Collections.singletonList(new ValueFrame<>(value)));
   }

   @Override
   public boolean isEmpty() {
      // A lone static frame counts as empty, so [static] gives true, while [static, static] gives
      // false because its size is 2.
      return this.values.isEmpty() || (this.values.size() == 1 && this.values.get(0).isStatic());
   }

   @Override
   public String toString() {
      StringBuilder buf = new StringBuilder();
      // An empty list gives an empty string rather than "values=[]".
      if (!this.values.isEmpty()) {
         buf.append("values=").append(Arrays.toString(this.values.toArray()));
      }

      return buf.toString();
   }
}
