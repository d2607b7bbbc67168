package com.calsavik.calendartime;

/**
 * Final and memberless, so it carries no state or behaviour.
 * Empty final class with no members, so it carries no state or behavior.
 * Has no members, so it carries no state or behaviour of its own.
 * Holds no state or behaviour.
 */
public final class EmptyMarker {
}
