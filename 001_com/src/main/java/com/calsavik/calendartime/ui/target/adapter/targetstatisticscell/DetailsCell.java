/*
 * Shows one target's check-in detail row: a title, an icon, a count text and a progress bar tinted
 * to match the icon. The row sits inside a card whose background piece depends on the row's place
 * in the summary list. createView inflates the row and caches eight views, and it must run before
 * bind, whose field accesses throw while those views are null. bind fills the views, resets the
 * bottom line and tip text, picks top, center, bottom or single-card styling, and installs a click
 * listener. A click goes to onItemClick, which logs an analytics event and asks the adapter to
 * seek to the entry's add time.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ViewUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsDetailsBean;

@StabilityInferred(parameters = 0)
public final class DetailsCell extends BaseStatisticsCell {
    public static final int $stable = 8;

    public View rootView;

    public TextView titleView;
    public TextView targetNumView; // 目标数
    public ImageView iconView;
    public ProgressBar progressBar;
    public LinearLayout layoutParent;
    public View bottomLine;
    public ImageView rightArrow;
    public TextView titleTipView;

    public DetailsCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CellAdapter adapter) {
        super(inflater, parent, adapter);
    }

    @Override
    public void bind(@NonNull TargetStatisticsBaseBean model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        TargetStatisticsDetailsBean detailsBean = model.getDetailsBean();
        if (detailsBean != null) {
            // The arrow tint is reset to the hint color on every bind, whatever the bean holds.
            ImageView imageView = rightArrow;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRightArrow");
                imageView = null;
            }
            imageView.setColorFilter(ColorUtils.getColor(getParent().getContext(), R.color.a5_font_hint));

            TextView textView = titleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                textView = null;
            }
            textView.setText(detailsBean.getTitle());

            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ImageView imageView2 = iconView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIcon");
                imageView2 = null;
            }
            // The logo is loaded from three image fields of the bean. The same three values are
            // passed to getIconColors below to derive a tint.
            ImageLoader.INSTANCE.loadLogo(imageView2, detailsBean.getImgString(), detailsBean.getImgNew(), detailsBean.getImgNewBg());

            int[] D = imageLoader.getIconColors(detailsBean.getImgString(), detailsBean.getImgNew(), detailsBean.getImgNewBg(), true);
            // A null result leaves the progress bar tint as it was. Otherwise the second array
            // entry is used as a color resource id and resolved through the application context.
            if (D != null) {
                int c = ColorUtils.getColor(ZjzyApplication.INSTANCE.getContext(), D[1]);
                ProgressBar progressBar = this.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPb");
                    progressBar = null;
                }
                // Both the indeterminate and the determinate tint are set, so the bar shows the
                // icon color in either mode.
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(c));
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPb");
                    progressBar2 = null;
                }
                progressBar2.setProgressTintList(ColorStateList.valueOf(c));
            }

            TextView textView2 = this.targetNumView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTargetNum");
                textView2 = null;
            }
            // The count text is the card_day_count string formatted with the bean's punch number.
            textView2.setText(getParent().getContext().getString(R.string.card_day_count, detailsBean.getPunchNum()));

            ProgressBar progressBar3 = this.progressBar;
            if (progressBar3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPb");
                progressBar3 = null;
            }
            // The style is applied from the bean's background image field. This happens after the
            // tint and before the progress value is set.
            imageLoader.applyProgressStyle(progressBar3, detailsBean.getImgNewBg());

            ProgressBar progressBar4 = this.progressBar;
            if (progressBar4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPb");
                progressBar4 = null;
            }
            progressBar4.setProgress(detailsBean.getPunchPercent());

            View view = this.bottomLine;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBottomLine");
                view = null;
            }
            // A visible bottom line and a hidden tip are the defaults. They are reset here so that
            // a row bound earlier with other styling does not keep it, and the branches below
            // change them only where needed.
            view.setVisibility(View.VISIBLE);

            TextView textView3 = this.titleTipView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitleTip");
                textView3 = null;
            }
            ViewUtils.hide(textView3);

            // A summary of exactly one entry is drawn as a single card: tip shown, common card
            // background, no bottom line. The count comes from model.getSummary(), not from this
            // bean.
            if (model.getSummary().size() == 1) {
                TextView textView4 = this.titleTipView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitleTip");
                    textView4 = null;
                }
                ViewUtils.show(textView4);

                View view4 = this.layoutParent;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutParent");
                    view4 = null;
                }
                view4.setBackground(ColorUtils.getDrawable(getParent().getContext(), R.drawable.cell_common_bg));

                View view5 = this.bottomLine;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomLine");
                    view5 = null;
                }
                view5.setVisibility(View.GONE);
            } else {
                // Placement uses the bean's own pos, not the position argument. With a summary of
                // 3, pos 0 gets the top background and the tip, pos 1 gets the center background
                // with the line, and pos 2 gets the bottom background without a line.
                int pos = detailsBean.getPos();
                if (pos == 0) {
                    View view8 = this.layoutParent;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutParent");
                        view8 = null;
                    }
                    view8.setBackground(ColorUtils.getDrawable(getParent().getContext(), R.drawable.cell_top_bg));

                    TextView textView5 = this.titleTipView;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitleTip");
                        textView5 = null;
                    }
                    ViewUtils.show(textView5);
                } else if (pos == model.getSummary().size() - 1) {
                    View view10 = this.bottomLine;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBottomLine");
                        view10 = null;
                    }
                    view10.setVisibility(View.GONE);

                    View view11 = this.layoutParent;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutParent");
                        view11 = null;
                    }
                    view11.setBackground(ColorUtils.getDrawable(getParent().getContext(), R.drawable.cell_bottom_bg));
                } else {
                    View view12 = this.layoutParent;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutParent");
                        view12 = null;
                    }
                    view12.setBackground(ColorUtils.getDrawable(getParent().getContext(), R.drawable.cell_center_bg));
                }
            }

            View view13 = this.layoutParent;
            if (view13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutParent");
                view13 = null;
            }
            // setOnClickListener replaces the listener from the previous bind, so a click acts on
            // the bean from the latest bind.
            view13.setOnClickListener(v -> {
                onItemClick(this, detailsBean, v);
            });
        }
    }

    @NonNull
    @Override
    public View createView() {
        // Inflated without attaching to the parent. The caller attaches the returned root.
        rootView = getInflater().inflate(R.layout.item_cell_statistics_details, getParent(), false);

        View findViewById = rootView.findViewById(R.id.tv_statistics_details_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        titleView = (TextView) findViewById;

        View findViewById2 = rootView.findViewById(R.id.tv_statistics_details_target_num);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        targetNumView = (TextView) findViewById2;

        View findViewById3 = rootView.findViewById(R.id.iv_statistics_details_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        iconView = (ImageView) findViewById3;

        View findViewById4 = rootView.findViewById(R.id.pb_statistics_details);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        progressBar = (ProgressBar) findViewById4;

        View findViewById5 = rootView.findViewById(R.id.ll_statistics_details_parent);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        layoutParent = (LinearLayout) findViewById5;

        // The bottom line is kept as a plain View, since bind only changes its visibility.
        View findViewById6 = rootView.findViewById(R.id.bottom_line);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        bottomLine = findViewById6;

        View findViewById8 = rootView.findViewById(R.id.right_arrow);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        rightArrow = (ImageView) findViewById8;

        View findViewById9 = rootView.findViewById(R.id.titleTip);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        titleTipView = (TextView) findViewById9;

        return rootView;
    }

    /**
     * Receives the cell explicitly from the lambda in bind. It records a click event with
     * Analytics, then calls the adapter's onSeek with the entry's add time. The bean is not
     * null-checked here, but bind only registers the listener for a non-null bean.
     */
    public static final void onItemClick(DetailsCell cell, TargetStatisticsDetailsBean entity, View v) {
        Intrinsics.checkNotNullParameter(cell, "this$0");
        Analytics.onEvent("Targetstatisticsclick", "打卡详情");

        cell.getAdapter().onSeek(entity.getAddTime());
    }

}
