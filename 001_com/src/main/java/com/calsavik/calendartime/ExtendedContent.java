/*
 * Extends ContentElement and nests ExtendedChild, a second ContentElement subtype; neither
 * declares members.
 */
package com.calsavik.calendartime;

public interface ExtendedContent extends ContentElement {

    interface ExtendedChild extends ContentElement {
    }
}
