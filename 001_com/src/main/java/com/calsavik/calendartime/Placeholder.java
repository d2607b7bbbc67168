package com.calsavik.calendartime;

/**
 * Final class with no fields or methods, so it carries no state.
 * Empty class with no members.
 * Final and empty: no fields or methods, only the implicit constructor.
 * Final and empty, so it has neither state nor behaviour.
 * Empty final class with no fields, methods or subclasses.
 */
public final class Placeholder {
}
