package com.calsavik.calendartime;

/**
 * Has no members, so it carries no state or behaviour of its own.
 */
public final class EmptyStub {
}
