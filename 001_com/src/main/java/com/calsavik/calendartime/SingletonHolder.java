/*
 * Creates one instance when the class initializes and publishes it as the non-null INSTANCE field.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public final class SingletonHolder {

  @NonNull public static final SingletonHolder INSTANCE = new SingletonHolder();
}
