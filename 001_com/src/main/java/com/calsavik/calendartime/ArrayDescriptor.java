/*
 * Describes an array-typed field by wrapping its element's descriptor and reporting the fixed
 * serial name kotlin.Array.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayDescriptor extends CollectionDescriptor {

  /**
   * Descriptor of an element stored in array.
   */
  public ArrayDescriptor(@NonNull FieldDescriptor elementDesc) {
    super(elementDesc, null);
    Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
  }

  @Override
  @NonNull
  public String getSerialName() {
    return "kotlin.Array";
  }
}
