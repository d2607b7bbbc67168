/*
 * Handles the answer to the delete-confirmation dialog for one recycle-bin row. On confirm, the
 * record is permanently deleted through the holder's DAO on a background thread. Then, on the UI
 * thread, the row's slide menu is closed and the adapter refreshes the list at the row's position.
 * On cancel, only the slide menu is closed.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.utils.DialogUtils;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

import java.util.List;

public final class DeleteConfirmListener implements DialogUtils.ConfirmCallback2 {
    public final RecycleBinModel model;
    public final RecycleBinViewHolder viewHolder;
    public final List<RecycleBinItem> data;
    public final int position;

    public DeleteConfirmListener(RecycleBinViewHolder viewHolder, RecycleBinModel model, List<RecycleBinItem> data, int position) {
        this.viewHolder = viewHolder;
        this.model = model;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ThreadUtils.runInBackground(() -> deleteRecord(viewHolder, model, data, position));
    }

    public static final void deleteRecord(RecycleBinViewHolder this$0, RecycleBinModel $recycleModel, List $data, int position) {
        RecycleBinViewHolder.access$getRecycleBinDao$p(this$0).permanentDelete($recycleModel, false);
        // View changes must happen on the UI thread, so the refresh is posted back once the delete
        // call has returned.
        ThreadUtils.runOnUiThread(() -> {
            refreshList(this$0, $data, position);
        });
    }

    public static final void refreshList(RecycleBinViewHolder this$0, List $data, int position) {
        SlidingItemMenuLayout mContent = RecycleBinViewHolder.access$getMContent$p(this$0);
        mContent.closeMenu(true);
        this$0.getAdapter().refreshItems($data, position);
    }


    @Override
    public void onCancel() {
        // Cancelling leaves the record untouched and only folds the row back.
        SlidingItemMenuLayout mContent = RecycleBinViewHolder.access$getMContent$p(this.viewHolder);
        mContent.closeMenu(true);
    }
}
