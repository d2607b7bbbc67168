package com.calsavik.calendartime;

/**
 * Generic wheel adapter interface
 */
public interface WheelAdapter<T> {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * 
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	T getItem(int index);

	/**
	 * 用唯一标识符获取Index
	 */
	int indexOf(T t);
}
