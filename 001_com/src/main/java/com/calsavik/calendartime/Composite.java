/*
 * Joins Component and Content into one type without adding any members.
 */
package com.calsavik.calendartime;

public interface Composite extends Component, Content {
}
