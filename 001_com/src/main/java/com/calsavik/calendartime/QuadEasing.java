/*
 * Quadratic easing curves taking elapsed time t, start value b, total change c and duration d;
 * each gives b at t=0 and b+c at t=d.
 */
package com.calsavik.calendartime;

/** 二次  */
public class QuadEasing implements Easing {
  @Override
  public double easeIn(double t, double b, double c, double d) {
    return c * (t /= d) * t + b;
  }

  @Override
  public double easeOut(double t, double b, double c, double d) {
    return -c * (t /= d) * (t - 2) + b;
  }

  @Override
  public double easeInOut(double t, double b, double c, double d) {
    if ((t /= d / 2) < 1) return c / 2 * t * t + b;
    return -c / 2 * ((--t) * (t - 2) - 1) + b;
  }
}
