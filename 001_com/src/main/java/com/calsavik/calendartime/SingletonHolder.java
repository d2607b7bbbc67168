package com.calsavik.calendartime;

public final class SingletonHolder {

  /**
   * Only instance; the class itself has no state.
   */
  @NonNull2 public static final SingletonHolder INSTANCE = new SingletonHolder();
}
