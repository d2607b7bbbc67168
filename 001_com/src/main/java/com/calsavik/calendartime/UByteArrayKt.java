/*
 * Builds UByteArray contents as plain byte arrays: createByteArray fills a new array from init
 * index by index, and ubyteArrayOf returns its varargs array.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class UByteArrayKt {
  /** 创建一个新的 {@code UByteArray}，以指定 {@code size} 的字节数组大小并使用 {@code init} 函数初始化每个元素。 */
  @SinceKotlin(version = "1.3")
  @UnsignedApi
  @InlineApi
  public static final byte[] createByteArray(int size, Function1<? super Integer, UByte> init) {
    Intrinsics.checkNotNullParameter(init, "init");
    // A negative size throws NegativeArraySizeException; a size of zero means init is never
    // called.
    byte[] bytes = new byte[size];
    for (int index = 0; index < size; index++) {
      bytes[index] = init.invoke(index).j0();
    }
    return UByteArray.f(bytes);
  }

  /** 从提供的 {@code byte} 值创建一个新的 {@code UByteArray}。 */
  @SinceKotlin(version = "1.3")
  @UnsignedApi
  @InlineApi
  public static final byte[] ubyteArrayOf(byte... elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    // Returns the same array object, so an array passed in explicitly stays shared with the
    // caller.
    return elements;
  }
}
