package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean;
import com.calsavik.calendartime.ui.target.model.TargetModel;

/** The Targets home list as its cells (BaseAimCell) see it. */
public interface AimCellAdapter {
    /** Whether the day shown is today or earlier (check-ins allowed). */
    boolean isAimsPast();

    int completeTarget(TargetModel targetModel);

    int deleteTarget(TargetModel targetModel);

    void openCustomTarget(TargetModel targetModel);

    void onSwipeMenuOpened(TargetAimRecordBean target);

    /** Screen position of the first row's check button, for the check-in guide. */
    void onItemMoved(int x, int y);

    void notifyItemRemoved(int position);

    void notifyDataSetChanged();
}
