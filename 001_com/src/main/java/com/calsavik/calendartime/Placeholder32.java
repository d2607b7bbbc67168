/*
 * Empty final class with nothing inside, so it carries no behavior.
 */
package com.calsavik.calendartime;

public final class Placeholder32 {
}
