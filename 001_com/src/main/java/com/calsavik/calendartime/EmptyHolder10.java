package com.calsavik.calendartime;

/**
 * 对应Java Class的空桩类
 */
public final class EmptyHolder10 {
}
