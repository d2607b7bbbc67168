/*
 * Runtime-retained method annotation carrying EventBus subscriber options: a sticky flag, a
 * priority and a ThreadMode, which default to false, 0 and POSTING.
 */
package com.calsavik.calendartime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
  boolean sticky() default false;
  /** Subscriber priority, 0 by default. */
  int priority() default 0;
  ThreadMode threadMode() default ThreadMode.POSTING;
}
