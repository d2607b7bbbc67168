package com.calsavik.calendartime;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A row of the diary list (NoteDiaryListAdapter): builds its view and binds a DiaryListItem; payload binds only update state such as the swipe menu. */
public abstract class NoteDiaryCell {
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final DiaryItemActionListener operate;

    public NoteDiaryCell(LayoutInflater inflater, ViewGroup parent, DiaryItemActionListener operate) {
        this.inflater = inflater;
        this.parent = parent;
        this.operate = operate;
    }

    public abstract View createView();

    public abstract void bind(DiaryListItem model, int position, List<DiaryListItem> data);

    public void bindPayloads(DiaryListItem model, int position, List<DiaryListItem> data, List<Object> payloads) {
    }
}
