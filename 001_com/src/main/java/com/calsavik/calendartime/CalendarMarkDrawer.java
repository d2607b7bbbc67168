package com.calsavik.calendartime;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import java.util.List;

/**
 * 日程标记绘制工具
 */
public interface CalendarMarkDrawer {

    /**
     * 绘制日期下面对应的标记
     *
     * @param canvas         画布
     * @param markIds        日期标记id
     * @param drawCells      待绘制日期
     * @param isWithinRange  是否在范围内 不同样式
     */
    void drawMarks(@NonNull Canvas canvas, @NonNull List<Integer> markIds, @NonNull List<CellBean> drawCells, boolean isWithinRange);

}
