/*
 * Binds one recycle-bin entry to a row view and wires its actions. getView inflates the row and
 * caches its child views in fields. bindCellData then fills the title and remaining-time text and
 * chooses between the sliding row and the selection row by comparing the adapter's edit mode with
 * normalState. It also attaches click handlers. Delete and recover clicks open a confirmation
 * dialog whose listener runs the DAO call in the background and refreshes the adapter on the UI
 * thread. Recovery also requires a network connection before the dialog is shown.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.main.adapter.RecycleBinAdapter;
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.utils.DialogUtils;
import com.calsavik.calendartime.widget.SlidingItemContainer;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class RecycleBinViewHolder extends RecycleBinAdapter.RecycleBinCell {
    public static final int $stable = 8;
    /**
     * Fetched once per holder in the constructor; the confirm listeners reach it through
     * access$getRecycleBinDao$p.
     */
    public final RecycleBinDao recycleBinDao;

    @NonNull
    public LayoutInflater inflater;
    @NonNull
    public ViewGroup parent;
    @NonNull
    public RecycleBinAdapter adapter;
    /**
     * Edit-mode value meaning normal; with no initializer it starts at 0, and onSelectClick and
     * bindCellData compare adapter.getEditMode() against it.
     */
    public int normalState;
    public TextView mRecycleTitle;
    public TextView mRecycleDelTime;
    public FrameLayout mItemDelete;
    public FrameLayout mItemRecover;
    public LinearLayout mLlSelectRecycle;
    public ImageView mIvSelect;
    public LinearLayout mLlRecycleView;
    public SlidingItemMenuLayout mContent;
    public SlidingItemContainer mslItem;
    public int state;


    public RecycleBinViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull RecycleBinAdapter adapter) {
        super(inflater, parent);
        this.inflater = inflater;
        this.parent = parent;
        this.adapter = adapter;
        // normalState still holds its default 0 here, so state starts at 0.
        this.state = this.normalState;
        this.recycleBinDao = DatabaseManager.getInstance().getDao(RecycleBinDao.class, RecycleBinModel.class);
    }

    /**
     * Static accessors let the separate confirm listener classes reach this holder's slide menu
     * and DAO.
     */
    public static final SlidingItemMenuLayout access$getMContent$p(RecycleBinViewHolder holder) {
        return holder.mContent;
    }

    public static final RecycleBinDao access$getRecycleBinDao$p(RecycleBinViewHolder holder) {
        return holder.recycleBinDao;
    }

    /**
     * In edit mode a tap toggles the item's selection through the adapter; in normal mode it opens
     * the slide menu if closed and closes it if open.
     */
    public static final void onSelectClick(RecycleBinViewHolder this$0, int pos, List<RecycleBinItem> $data, View view) {
        if (this$0.adapter.getEditMode() != this$0.normalState) {
            this$0.adapter.toggleSelection(pos, $data);
        } else {
            if (this$0.mContent.isOpen()) {
                this$0.mContent.closeMenu(true);
            } else {
                this$0.mContent.openMenu();
            }
        }
    }

    /**
     * Nothing is deleted here; DeleteConfirmListener does the permanent delete only after the user
     * confirms.
     */
    public static final void onDeleteClick(RecycleBinViewHolder this$0, RecycleBinModel recycleModel, List<RecycleBinItem> $data, int pos, View view) {
        Context context = this$0.adapter.getContext();
        String message = this$0.adapter.getContext().getString(R.string.text_confirm_deletion_schedule);
        DialogUtils.INSTANCE.showConfirmDialog(context, message, new DeleteConfirmListener(this$0, recycleModel, $data, pos));
    }

    public static final void onRecoverClick(RecycleBinViewHolder this$0, RecycleBinModel recycleModel, List<RecycleBinItem> $data, int pos, View view) {
        // Without a network, recovery is refused up front: a toast anchored to the row's root view
        // shows the error, and no dialog appears.
        if (!NetworkUtils.isNetworkAvailable()) {
            String errorMessage = this$0.getItemView().getContext().getString(R.string.text_network_error_try_again);
            View rootView = this$0.getItemView().getRootView();
            ToastUtils.INSTANCE.showAnchoredToast(errorMessage, rootView, 0);
            return;
        }
        Context context = this$0.adapter.getContext();
        String message = this$0.getItemView().getContext().getString(R.string.text_confirm_recovery_schedule);
        DialogUtils.INSTANCE.showConfirmDialog(context, message, new RecoverConfirmListener(this$0, recycleModel, $data, pos));
    }

    @Override
    public void bindCellData(@NonNull RecycleBinItem model, int pos, @NonNull List<RecycleBinItem> data) {
        RecycleBinModel recycleModel;
        // With three items and pos 2, nextPos is 3, equal to the size, so the row counts as last.
        int nextPos = pos + 1;
        // The last row, or a row followed by one whose type is not 0, gets 24dp of bottom padding (the side paddings stay).
        if (nextPos >= data.size() || data.get(nextPos).getType() != 0) {
            mLlRecycleView.setPadding(mLlRecycleView.getPaddingLeft(), 0, mLlRecycleView.getPaddingRight(), (int) DimenExtKt.dpToPx(24f));
        } else {
            mLlRecycleView.setPadding(mLlRecycleView.getPaddingLeft(), 0, mLlRecycleView.getPaddingRight(), 0);
        }
        recycleModel = model.getRecycleBinModel();
        mRecycleTitle.setText(recycleModel != null ? recycleModel.getTitle() : null);
        Long delTime = recycleModel != null ? recycleModel.getDelTime() : null;
        long delTime2 = delTime;
        TextView tvRecycleDelTime = mRecycleDelTime;
        showRemainingTime(delTime2, tvRecycleDelTime);
        // Holders are reused, so a menu left open by an earlier item is closed.
        mContent.closeMenu(true);
        // Normal mode shows the swipeable row and hides the checkbox row; edit mode does the
        // reverse and tints the check icon by selection state.
        if (adapter.getEditMode() == normalState) {
            mLlSelectRecycle.setVisibility(View.GONE);
            mslItem.setVisibility(View.VISIBLE);
        } else {
            mLlSelectRecycle.setVisibility(View.VISIBLE);
            mslItem.setVisibility(View.GONE);
            if (model.isSelected()) {
                mIvSelect.setImageResource(R.mipmap.todo_icon_todo_sele);
                mIvSelect.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(parent.getContext(), R.color.a1_theme_main)));
            } else {
                mIvSelect.setImageResource(R.mipmap.todo_icon_todo_nor);
                mIvSelect.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(parent.getContext(), R.color.e5)));
            }
        }
        // Listeners are set anew on every bind so their captured pos, data and recycleModel match
        // the item this reused holder now shows.
        mLlRecycleView.setOnClickListener(v -> onSelectClick(this, pos, data, v));
        mContent.setOnSlideOpenListener(new RecycleSlideOpenListener());
        mItemDelete.setOnClickListener(v -> onDeleteClick(this, recycleModel, data, pos, v));
        mItemRecover.setOnClickListener(v -> onRecoverClick(this, recycleModel, data, pos, v));
    }

    // Items are kept in the recycle bin for three days after deletion
    public final void showRemainingTime(long delTime, TextView tvRecycleDelTime) {
        // Expiry instant: deletion time plus 259200000 ms, which is 72 hours.
        long calculatedTau = delTime + 259200000;
        long now = System.currentTimeMillis();
        long remainingTime = calculatedTau - now;
        // With 2.5 hours left (9000000 ms), hours is 2 and days is 0, so the hour text shows 2.
        // With 45 minutes left, hours is 0 and minutes is 45.
        long hours = remainingTime / 3600000;
        long days = hours / 24;
        // This subtracts the full hour count as well as the days, so it is a true remainder only
        // when days is 0. It is read only when hours is also 0, where it equals all minutes left.
        long minutes = (remainingTime / 60000) - (days * 24 * 60) - (hours * 60);
        // With under a minute left, or once expired, the text is cleared.
        if (days > 0) {
            // The day count shown runs from DayBoundaryUtils.getStartOfDay(now), not from now, in
            // truncated 24-hour units. If that value lies 18 hours before now and 62 hours remain,
            // 80 / 24 shows 3, while days is 2.
            long overTime = (calculatedTau - DayBoundaryUtils.getStartOfDay(now)) / 3600000 / 24;
            // More than a day left uses the secondary font color; the hour and minute branches
            // switch to the overdue color.
            ViewUtils.setTextColorRes(tvRecycleDelTime,R.color.a4_font_secondary);
            String recycle_overTime_days = getItemView().getContext().getResources().getString(R.string.recycle_overTime_days, overTime);
            tvRecycleDelTime.setText(recycle_overTime_days);
        } else if (hours > 0) {
            ViewUtils.setTextColorRes(tvRecycleDelTime,R.color.a10_font_delete_overdue);
            String recycle_overTime_hour = getItemView().getContext().getResources().getString(R.string.recycle_overTime_hour, hours);
            tvRecycleDelTime.setText(recycle_overTime_hour);
        } else if (minutes > 0) {
            ViewUtils.setTextColorRes(tvRecycleDelTime,R.color.a10_font_delete_overdue);
            String recycle_overTime_min = getItemView().getContext().getResources().getString(R.string.recycle_overTime_min, minutes);
            tvRecycleDelTime.setText(recycle_overTime_min);
        } else {
            tvRecycleDelTime.setText("");
        }
    }

    /**
     * Inflates the row without attaching it to parent and caches each child view in its field.
     * bindCellData and the click handlers read these fields, so this must run before them.
     */
    @Override
    @NonNull
    public View getView() {
        View itemView = inflater.inflate(R.layout.item_recycle_bin_list, parent, false);
        this.mRecycleTitle = (TextView) itemView.findViewById(R.id.mRecycleTitle);
        this.mRecycleDelTime = (TextView) itemView.findViewById(R.id.mRecycleDelTime);
        this.mItemDelete = (FrameLayout) itemView.findViewById(R.id.mItemDelete);
        this.mItemRecover = (FrameLayout) itemView.findViewById(R.id.mItemRecover);
        this.mLlSelectRecycle = (LinearLayout) itemView.findViewById(R.id.mLlSelectRecycle);
        this.mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select_recycle);
        this.mLlRecycleView = (LinearLayout) itemView.findViewById(R.id.ll_recycle_view);
        this.mContent = (SlidingItemMenuLayout) itemView.findViewById(R.id.ll_recycle_content);
        this.mslItem = (SlidingItemContainer) itemView.findViewById(R.id.mslItem);
        return itemView;
    }


    @NonNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public final void setInflater(@NonNull LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    public final ViewGroup getParent() {
        return this.parent;
    }

    public final void setParent(@NonNull ViewGroup parent) {
        this.parent = parent;
    }

    @NonNull
    public final RecycleBinAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(@NonNull RecycleBinAdapter adapter) {
        this.adapter = adapter;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
