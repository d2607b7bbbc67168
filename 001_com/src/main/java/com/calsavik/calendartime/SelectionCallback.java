package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import java.util.Set;

/**
 * Receives each selection change as a set of string IDs.
 */
public interface SelectionCallback {
    /**
     * 选择状态改变回调
     * @param selectedIds 已选中的 ID 集合
     */
    void onSelectionChanged(@NonNull Set<String> selectedIds);

    /**
     * 是否开启多选模式
     */
    boolean isSelectionEnabled();
}
