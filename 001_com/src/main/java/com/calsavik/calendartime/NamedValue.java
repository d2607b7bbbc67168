/*
 * Read-only accessors for a qualified name, its value and text, and a nil flag.
 */
package com.calsavik.calendartime;

import aavax.xml.namespace.QName;

public interface NamedValue
  extends CalendarEvent2
{
  public abstract QName getName();
  
  public abstract String getValue();
  
  public abstract boolean isNil();
  
  public abstract String getText();
}
