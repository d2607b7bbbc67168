/*
 * Abstract base for the cells of the uncoming schedule list adapter. It keeps the layout inflater,
 * parent view group and owning adapter passed at construction, and subclasses use them to build a
 * row view in createView and then fill it in bind. The setters let an existing cell be pointed at
 * a different inflater, parent or adapter, and the getters return whatever was set last.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleListAdapter;
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public abstract class BaseUncomingCell {
    public static final int $stable = 8;
    @NonNull
    public LayoutInflater mInflater;
    @NonNull
    public ViewGroup mParent;
    @NonNull
    public UncomingScheduleListAdapter mAdapter;
    
    public BaseUncomingCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull UncomingScheduleListAdapter adapter) {
        mInflater = inflater;
        mParent = parent;
        mAdapter = adapter;
    }
    
    /**
     * Subclasses fill the views made by createView from model; the whole list and the position are
     * handed over unchanged, so a cell can look past its own item.
     */
    public abstract void bind(@NonNull UncomingScheduleListBean model, @NonNull List<UncomingScheduleListBean> datas, int position);
    
    @NonNull
    public final UncomingScheduleListAdapter getAdapter() {
        return mAdapter;
    }
    
    @NonNull
    public abstract View createView();
    
    /**
     * Replaces the adapter returned by getAdapter; the field is not final, so a cell can be moved
     * to another adapter.
     */
    public final void setAdapter(@NonNull UncomingScheduleListAdapter adapter) {
        this.mAdapter = adapter;
    }
    
    @NonNull
    public final LayoutInflater getInflater() {
        return mInflater;
    }
    
    public final void setInflater(@NonNull LayoutInflater inflater) {
        mInflater = inflater;
    }
    
    @NonNull
    public final ViewGroup getParent() {
        return mParent;
    }
    
    public final void setParent(@NonNull ViewGroup parent) {
        this.mParent = parent;
    }
}
