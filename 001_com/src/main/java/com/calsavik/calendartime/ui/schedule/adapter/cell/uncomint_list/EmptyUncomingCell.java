/*
 * List cell for the empty state of the uncoming schedule list. createView inflates the empty-list
 * layout and keeps its root in rootView, and bind does nothing, so the same layout is shown
 * whatever item, list or position it is given.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.R;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleListAdapter;
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class EmptyUncomingCell extends BaseUncomingCell {
    public static final int $stable = 8;
    public TextView textView;
    public ImageView imageView;
    public View rootView;
    
    public EmptyUncomingCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull UncomingScheduleListAdapter adapter) {
        super(inflater, parent, adapter);
    }
    
    @Override
    public void bind(@NonNull UncomingScheduleListBean model, @NonNull List<UncomingScheduleListBean> datas, int position) {
    }
    
    @Override
    @NonNull
    public View createView() {
        // Passing the parent with attachToRoot false lets the parent's layout params apply while
        // leaving the actual attaching to the list.
        View view = getInflater().inflate(R.layout.cell_uncoming_list_empty, getParent(), false);
        rootView = view;
        return view;
    }
}
