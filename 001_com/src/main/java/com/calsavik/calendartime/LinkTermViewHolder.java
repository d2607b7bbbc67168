/*
 * Renders one CourseTable row in a LinkTermAdapter list and forwards taps on it to the adapter.
 * getRootView inflates the item layout and caches four child views in fields. bindCellData reads
 * those fields, so it must run after getRootView or it throws an uninitialized-property exception.
 * In the adapter's edit mode a selection icon is shown as checked or unchecked from the model;
 * otherwise the icon is hidden. The inflater, parent and adapter are kept in fields for inflation,
 * color lookup and click dispatch, and the setters can replace them.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.class_schedule.adapter.LinkTermAdapter;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;

import java.util.List;

/*
 * 链接 Cell
 */
@StabilityInferred(parameters = 0)
public final class LinkTermViewHolder extends LinkTermAdapter.BaseCell {
    public static final int $stable = 8;

    @NonNull
    public  LinkTermAdapter adapter;
    @NonNull
    public LayoutInflater inflater3;
    @NonNull
    public ViewGroup parent3;

    public LinkTermViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull LinkTermAdapter adapter) {
        super(inflater, parent);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.inflater3 = inflater;
        this.parent3 = parent;
        this.adapter = adapter;

    }

    /**
     * These four views are set by getRootView and stay null until then; bindCellData throws if it
     * reads one of them while it is still null.
     */
    public ImageView mIvSelectEdit;
    public TextView mTvTermTitle;
    public LinearLayout mLlTermItemView;
    public ImageView mRightImgView;

    /**
     * 给 cell 复值
     *
     * @param model       model
     * @param position    在 Adapter 中的 position
     * @param data        Adapter 中的数据List
     */
    @Override
    public void bindCellData(@NonNull CourseTable model, int position, @NonNull List<CourseTable> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        TextView textView = this.mTvTermTitle;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same pattern guards each view field below.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTermTitle");
            textView = null;
        }
        textView.setText(model.getTitle());
        ImageView imageView = this.mRightImgView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRightImgView");
            imageView = null;
        }
        // The trailing image gets the same tint on every bind, whatever the edit mode or
        // selection.
        ViewUtils.setImageTintRes(imageView, R.color.e8);
        // Outside edit mode the selection icon is hidden. Inside edit mode it is shown and its
        // image and tint follow model.isSelect().
        if (!this.adapter.isEditMode()) {
            ImageView imageView2 = this.mIvSelectEdit;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                imageView2 = null;
            }
            imageView2.setVisibility(View.GONE);
        } else {
            ImageView imageView3 = this.mIvSelectEdit;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                imageView3 = null;
            }
            imageView3.setVisibility(View.VISIBLE);
            // isSelect() is compared with Boolean.TRUE, so null is treated as unselected: both
            // null and FALSE take the unselected icon and tint.
            if (Intrinsics.areEqual(model.isSelect(), Boolean.TRUE)) {
                ImageView imageView4 = this.mIvSelectEdit;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                    imageView4 = null;
                }
                imageView4.setImageResource(R.mipmap.all_icon_sele);
                ImageView imageView5 = this.mIvSelectEdit;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                    imageView5 = null;
                }
                // Colors are resolved against the parent ViewGroup's Context. The checked icon
                // gets the theme color and the unchecked one gets a different color resource.
                imageView5.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.parent3.getContext(), R.color.a1_theme_main)));
            } else {
                ImageView imageView6 = this.mIvSelectEdit;
                if (imageView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                    imageView6 = null;
                }
                imageView6.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.parent3.getContext(), R.color.e5)));
                ImageView imageView7 = this.mIvSelectEdit;
                if (imageView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvSelectEdit");
                    imageView7 = null;
                }
                imageView7.setImageResource(R.mipmap.all_icon_nor);
            }
        }
        LinearLayout linearLayout = this.mLlTermItemView;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLlTermItemView");
            linearLayout = null;
        }
        // Each bind sets a new listener that replaces the previous one, so the captured position
        // and data always come from the latest bind.
        linearLayout.setOnClickListener(v -> onItemClick(this, position, data,v));

    }

    /**
     * Ignores the clicked view and passes the position and the whole list to the adapter's
     * dispatchItemSelect.
     */
    public static  final  void onItemClick(LinkTermViewHolder linkTermViewHolder, int position, List<CourseTable> data, View it) {
        linkTermViewHolder.adapter.dispatchItemSelect(position, data);
    }

    /**
     * 加载布局并查找子 View
     *
     * @return cell view
     */
    @NonNull
    @Override
    public View getRootView() {
        // attachToRoot is false, so the inflated view is returned unattached and parent only
        // supplies layout parameters.
        View inflate = this.inflater3.inflate(R.layout.item_link_term_view, this.parent3,false);
        View findViewById = inflate.findViewById(R.id.iv_select_item_edit);
        // Each lookup is checked for null, so a layout missing any of the four ids fails here
        // instead of later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mIvSelectEdit = (ImageView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.mTvTermTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mTvTermTitle = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.llTermItemView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mLlTermItemView = (LinearLayout) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.rightImg);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.mRightImgView = (ImageView) findViewById4;
        Intrinsics.checkNotNull(inflate);
        return inflate;
    }

    @NonNull
    public final LinkTermAdapter getAdapter() {
        return this.adapter;
    }

    @NonNull
    public final LayoutInflater getInflater() {
        return this.inflater3;
    }

    @NonNull
    public final ViewGroup getParent() {
        return this.parent3;
    }

    /**
     * onItemClick reads this field at click time. A replaced adapter therefore receives clicks
     * even from listeners set before the change, and it drives the edit-mode check on the next
     * bind.
     */
    public final void setAdapter(@NonNull LinkTermAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setInflater(@NonNull LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "<set-?>");
        this.inflater3 = inflater;
    }

    /**
     * parent3 serves both as the inflation parent and as the Context source for the selection
     * colors.
     */
    public final void setParent(@NonNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "<set-?>");
        this.parent3 = parent;
    }

}
