/*
 * Extends a raw Iterator with cursor-style access: nextElement, current and peek yield
 * CalendarEvent2 values. It also offers attribute and text reads, and close, which all may throw
 * XmlNodeException.
 */
package com.calsavik.calendartime;

import java.util.Iterator;

public interface NodeCursor extends Iterator {

    @Override
    boolean hasNext();

    CalendarEvent2 nextElement() throws XmlNodeException;

    CalendarEvent2 current() throws XmlNodeException;

    CalendarEvent2 peek() throws XmlNodeException;

    Object getAttribute(String name) throws IllegalArgumentException;

    String getText() throws XmlNodeException;

    void close() throws XmlNodeException;

}
