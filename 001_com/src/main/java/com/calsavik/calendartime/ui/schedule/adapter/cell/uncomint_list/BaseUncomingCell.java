package com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.NonNull2;
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleListAdapter;
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean;

import java.util.List;

/**
 * Base for one row type of the upcoming list: createView inflates the row against mParent, then
 * bind fills it for each position.
 */
@StabilityInferred(parameters = 0)
public abstract class BaseUncomingCell {
    public static final int $stable = 8;
    @NonNull2
    public LayoutInflater mInflater;
    @NonNull2
    public ViewGroup mParent;
    @NonNull2
    public UncomingScheduleListAdapter mAdapter;
    
    public BaseUncomingCell(@NonNull2 LayoutInflater inflater, @NonNull2 ViewGroup parent, @NonNull2 UncomingScheduleListAdapter adapter) {
        mInflater = inflater;
        mParent = parent;
        mAdapter = adapter;
    }
    
    /**
     * Receives the whole list and the position as well as the row's own model, so a cell can look
     * at its neighbours.
     */
    public abstract void bind(@NonNull2 UncomingScheduleListBean model, @NonNull2 List<UncomingScheduleListBean> datas, int position);
    
    @NonNull2
    public final UncomingScheduleListAdapter getAdapter() {
        return mAdapter;
    }
    
    /**
     * Implementations inflate with attachToRoot false; the list adds the returned view itself.
     */
    @NonNull2
    public abstract View createView();
    
    public final void setAdapter(@NonNull2 UncomingScheduleListAdapter adapter) {
        this.mAdapter = adapter;
    }
    
    @NonNull2
    public final LayoutInflater getInflater() {
        return mInflater;
    }
    
    public final void setInflater(@NonNull2 LayoutInflater inflater) {
        mInflater = inflater;
    }
    
    @NonNull2
    public final ViewGroup getParent() {
        return mParent;
    }
    
    public final void setParent(@NonNull2 ViewGroup parent) {
        this.mParent = parent;
    }
}
