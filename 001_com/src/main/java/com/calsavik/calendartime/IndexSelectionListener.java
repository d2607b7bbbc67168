/*
 * Callback with a single method that receives the newly selected index.
 */
package com.calsavik.calendartime;

public interface IndexSelectionListener {
    void onIndexSelected(int index); // 选中的索引发生变化时调用
}
