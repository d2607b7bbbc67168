package com.calsavik.calendartime;

/**
 * Empty final class with no members, so it carries no state or behavior.
 * Has no members, so it carries no state or behaviour of its own.
 * Declares no fields or methods; it exists only as a named type.
 */
public final class EmptyStub {}
