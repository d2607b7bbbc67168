/*
 * Renders a section title row of the statistics list with an optional view-all link. createView
 * inflates the layout and caches the flag, title, click text and arrow in public fields, which
 * bind then reads, so createView must run first. bind tints the icons, sets the title from the
 * model's title bean and, for log sections, wires the click text to onViewAllClick, which calls
 * the adapter's onEnd and logs an analytics event.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.ColorUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ViewUtils;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTitleBean;

@StabilityInferred(parameters = 0)
public final class TitleStatisticsCell extends BaseStatisticsCell {
    public static final int $stable = 8;

    public View mRootView;

    public TextView mTitle;

    /**
     * Link text; bind only ever sets it VISIBLE, and nothing here sets it back for non-log titles.
     */
    public TextView mClick;

    public ImageView mRightArrow;

    public ImageView mLeftFlag;

    /**
     * The null checks run only after the base constructor has returned.
     */
    public TitleStatisticsCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull CellAdapter adapter) {
        super(inflater, parent, adapter);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
    }

    /**
     * The adapter call comes first, then the analytics event under the same key TimeStatisticsCell
     * uses, with its own fixed label.
     */
    public static final void onViewAllClick(TitleStatisticsCell titleStatisticsCell, View view) {
        Intrinsics.checkNotNullParameter(titleStatisticsCell, "this$0");
        titleStatisticsCell.getAdapter().onEnd();
        Analytics.INSTANCE.onEvent("Targetstatisticsclick", "\u6253\u5361\u65e5\u5fd7\u5168\u90e8");
    }

    @Override
    public void bind(@NotNull TargetStatisticsBaseBean model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        TargetStatisticsTitleBean targetStatisticsTitleBean = model.getTitleBean();
        ImageView imageView = this.mRightArrow;
        TextView textView3 = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRightArrow");
            imageView = null;
        }
        // ViewUtils takes the color resource id directly, while the flag below resolves its color
        // through ColorUtils with the parent's context.
        ViewUtils.setImageTint(imageView, R.color.e8);
        ImageView imageView3 = this.mLeftFlag;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLeftFlag");
            imageView3 = null;
        }
        imageView3.setColorFilter(ColorUtils.getColor(getParent().getContext(), R.color.a1_theme_main));
        if (targetStatisticsTitleBean != null) {
            TextView textView = this.mTitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                textView = null;
            }
            textView.setText(targetStatisticsTitleBean.getTitle());
            // For log sections, the click text and arrow are set to VISIBLE and a listener is
            // attached to the text.
            if (targetStatisticsTitleBean.isLog()) {
                TextView textView2 = this.mClick;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mClick");
                    textView2 = null;
                }
                textView2.setVisibility(View.VISIBLE);
                ImageView imageView4 = this.mRightArrow;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightArrow");
                    imageView4 = null;
                }
                imageView4.setVisibility(View.VISIBLE);
                TextView textView4 = this.mClick;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mClick");
                } else {
                    textView3 = textView4;
                }
                // Each bind of a log section sets a new listener, replacing the earlier one.
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TitleStatisticsCell.onViewAllClick(TitleStatisticsCell.this, view);
                    }
                });
            }
        }
    }

    @Override
    @NotNull
    public View createView() {
        // Inflated without attaching to the parent; the caller attaches the returned view.
        View inflate = getInflater().inflate(R.layout.item_cell_statistics_title, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.mRootView = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflate = null;
        }
        View findViewById = inflate.findViewById(R.id.left_flag);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mLeftFlag = (ImageView) findViewById;
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view = null;
        }
        View findViewById2 = view.findViewById(R.id.item_cell_statistics_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mTitle = (TextView) findViewById2;
        View view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view2 = null;
        }
        View findViewById3 = view2.findViewById(R.id.item_cell_statistics_title_click);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mClick = (TextView) findViewById3;
        View view3 = this.mRootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view3 = null;
        }
        View findViewById4 = view3.findViewById(R.id.item_right_arrow);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.mRightArrow = (ImageView) findViewById4;
        View view4 = this.mRootView;
        // Returns the cached root; the throw below is reached only if mRootView were null at this
        // point.
        if (view4 != null) {
            return view4;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        return null;
    }
}
