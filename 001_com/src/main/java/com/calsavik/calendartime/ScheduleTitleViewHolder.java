/*
 * Renders a title-only cell in the schedule list. createView inflates the cell layout for the
 * parent without attaching it, then caches the root view and three of its children. bindCellData
 * then writes the model's title and hides the image and content views. The cached fields are set
 * only in createView, so binding before it hits the null checks and throws an
 * uninitialized-property exception naming the field. updateCellData only checks its arguments, so
 * payload updates leave the cell as it was last bound.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ScheduleTitleViewHolder extends BaseCellHolder {
    public static final int $stable = 8;

    public TextView mTitle;
    public ImageView mImg;
    public TextView mContent;
    public View mRootView;

    public ScheduleTitleViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CellOperator operate) {
        super(inflater, parent, operate);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(operate, "operate");
    }

    /**
     * Only the title comes from the model; position and the list are null-checked but not
     * otherwise used.
     */
    @Override
    public void bindCellData(@NonNull CellData model, int position, @NonNull List<CellData> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        TextView title = this.mTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
        }
        title.setText(model.getTitle());
        ImageView img = this.mImg;
        if (img == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImg");
        }
        ViewUtils.setGone(img);
        TextView content = this.mContent;
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
        }
        ViewUtils.setGone(content);
    }

    @Override
    @NonNull
    public View createView() {
        // Passing false for attachToRoot lets the parent supply layout params while the caller
        // stays responsible for adding the returned view.
        View it = getInflater().inflate(R.layout.cell_pomodoro_schedule_title_top, this.getParent(), false);
        Intrinsics.checkNotNullExpressionValue(it, "inflate(...)");
        this.mRootView = it;
        // mRootView was assigned just above, so the else branch supplies the view; every later
        // lookup rereads the field through the same guard.
        View root;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            root = null;
        } else {
            root = it;
        }

        // Each findViewById result is null-checked, so a layout without tvTitle, expandBtn or
        // tvContent fails here rather than later during binding.
        View child = root.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.mTitle = (TextView)child;
        View stored = this.mRootView;
        View source;
        if (stored == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            source = null;
        } else {
            source = stored;
        }

        child = source.findViewById(R.id.expandBtn);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.mImg = (ImageView)child;
        stored = this.mRootView;
        if (stored == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            source = null;
        } else {
            source = stored;
        }

        child = source.findViewById(R.id.tvContent);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.mContent = (TextView)child;
        stored = this.mRootView;
        if (stored == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            root = null;
        } else {
            root = stored;
        }

        // Returns the same root whose children are now cached in the fields.
        return root;
    }

    /**
     * Apart from argument checks this does nothing, so partial refreshes leave the title and
     * hidden views unchanged.
     */
    @Override
    public void updateCellData(@NonNull CellData model, int position, @NonNull List<CellData> data, @NonNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
