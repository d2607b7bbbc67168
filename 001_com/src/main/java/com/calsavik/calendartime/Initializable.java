/*
 * Contract for objects whose setup is run by a single initialize call.
 */
package com.calsavik.calendartime;

public interface Initializable {
   void initialize();
}
