package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.pomodoro.PomodoroListDialog;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;

/** What a focus-item row (BaseCellHolder) asks of its list. */
public interface CellOperator {
    /** The row was picked: focus on it. */
    void onItemClick(PomodoroModel bean);

    /** The selection of the list dialog the rows mark (null outside the dialog). */
    PomodoroListDialog.SelectEvent getSelectEvent();

    /** The row `removeModel` at `index` was deleted by the user. */
    void onRemoveModel(CellData removeModel, int index);

    void onEdit(PomodoroModel bean);

    void notifyDataSetChanged();
}
