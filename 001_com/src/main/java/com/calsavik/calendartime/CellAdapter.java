/*
 * Event callback contract for start, end, seek, range change or update, and index change
 * notifications.
 */
package com.calsavik.calendartime;

public interface CellAdapter {
	
	public void onStart();
	
	public void onEnd();
	
	public void onSeek(long positions);
	
	public void onRangeChanged(int start ,int count);
	
	public void onRangeUpdated(int start ,int count);
	
	public void onIndexChanged(int index);
	
}
