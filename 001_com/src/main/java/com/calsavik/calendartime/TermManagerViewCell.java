/*
 * Binds one row of the term-manager list. getRootView inflates the row layout against parent2 and
 * caches its child views in fields, and bindCellData then fills those views from a
 * TermManagerBean. The adapter's edit mode decides whether the selection column shows, and the
 * bean's isSelectTerm flag decides the current-term label and the background. Taps on the row go
 * to onItemClicked, which asks the adapter to update the selection. bindCellData reads the cached
 * fields, so getRootView must have run on the same instance first.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.adapter.TermManagerAdapter;
import com.calsavik.calendartime.ui.class_schedule.bean.TermManagerBean;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils;

import java.util.List;

@SourceDebugExtension({"SMAP\nTermManagerViewCell.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TermManagerViewCell.kt\ncom/zjzy/calendartime/ui/class_schedule/adapter/cell/TermManagerViewCell\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,133:1\n1282#2,2:134\n*S KotlinDebug\n*F\n+ 1 TermManagerViewCell.kt\ncom/zjzy/calendartime/ui/class_schedule/adapter/cell/TermManagerViewCell\n*L\n67#1:134,2\n*E\n"})
@StabilityInferred(parameters = 0)
public final class TermManagerViewCell extends TermManagerAdapter.TermManagerCell {
    public static final int $stable = 8;

    @NonNull
    public LayoutInflater inflater2;

    @NonNull
    public TermManagerAdapter adapter;
    // Never assigned, so it stays 0; an edit mode equal to this value counts as not editing, both
    // when binding and on click.
    public int unselectedIndex;
    // Copied from unselectedIndex in the constructor, so it is 0 as well.
    public int initialSelection;
    @NonNull
    public ViewGroup parent2;
    // This field and the six after it are set only by getRootView.
    public LinearLayout selectTermLayout;
    public ImageView selectEditIcon;
    public LinearLayout termViewLayout;
    public TextView termTitleView;
    public TextView timePeriodView;
    public TextView currentTermView;
    public LinearLayout termItemLayout;

    // Handles a tap on the row at position i. In edit mode every tap goes to the adapter along
    // with the full list. Outside edit mode, a tap on the row that is already the current term is
    // ignored and any other row is passed on, so tapping the current term in normal mode changes
    // nothing.
    public static final void onItemClicked(TermManagerViewCell termManagerViewCell, int i, List<TermManagerBean> dataList, TermManagerBean item, View view) {
        Intrinsics.checkNotNullParameter(termManagerViewCell, "this$0");
        Intrinsics.checkNotNullParameter(dataList, "$data");
        Intrinsics.checkNotNullParameter(item, "$model");
        if (termManagerViewCell.adapter.getEditMode() != termManagerViewCell.unselectedIndex) {
            termManagerViewCell.adapter.notifyItemSelected(i, dataList);
        } else {
            if (item.isSelectTerm()) {
                return;
            }
            termManagerViewCell.adapter.notifyItemSelected(i, dataList);
        }
    }

    // The inflater and parent go to the base cell and are also kept here, together with the
    // adapter, for inflation in getRootView and lookups in bindCellData.
    public TermManagerViewCell(@NonNull LayoutInflater layoutInflater5, @NonNull ViewGroup parentView, @NonNull TermManagerAdapter adapter) {
        super(layoutInflater5, parentView);
        Intrinsics.checkNotNullParameter(layoutInflater5, "inflater");
        Intrinsics.checkNotNullParameter(parentView, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.inflater2 = layoutInflater5;
        this.parent2 = parentView;
        this.adapter = adapter;
        this.initialSelection = this.unselectedIndex;
    }

    // Fills the cached views for model at position; data is the whole list and is used only by the
    // click handler.
    @Override
    public void bindCellData(@NonNull TermManagerBean model, int position, @NonNull List<TermManagerBean> data) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(data, "data");
        // Looks for the term type matching the table's tag; the match itself is not used afterwards.
        TermType[] termTypeArray5 = TermType.values();
        for (TermType type : termTypeArray5) {
            TermTable termTable5 = model.getTermTable();
            Integer valueOf = termTable5 != null ? termTable5.getTermTag() : null;
            if (valueOf != null && type.getCode() == valueOf.intValue()) {
                break;
            }
        }
        TextView textView = this.termTitleView;
        // Fails with an uninitialized-property error naming mTvTermTitle when getRootView has not
        // yet cached the view.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTermTitle");
            textView = null;
        }
        TermTable termTable = model.getTermTable();
        textView.setText(termTable != null ? termTable.getTitle() : null);
        Context context = this.termTitleView.getContext();
        TimeUtils dateUtils = TimeUtils.INSTANCE;
        TermTable termTable2 = model.getTermTable();
        // Throws a NullPointerException if the term table or its begin date is null, so every
        // bound bean needs both.
        Intrinsics.checkNotNull(termTable2 != null ? termTable2.getBeginDate() : null);
        long time = (long) termTable2.getBeginDate();
        // The begin date is formatted with the pattern held in the string resource
        // text_format_time7.
        String string = context.getString(R.string.text_format_time7);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String beginDate = dateUtils.formatTime(time, string);
        TextView textView2 = this.timePeriodView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTimePeriod");
            textView2 = null;
        }
        // The period text fills text_start_total_week with the formatted begin date and the week
        // count turned into a string.
        String name = context.getString(R.string.text_start_total_week, new Object[]{beginDate, String.valueOf((termTable2 = model.getTermTable()) != null ? termTable2.getWeeks() : null)});
        textView2.setText(name);
        Context context2 = this.parent2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int screenWidth = DimenUtils.getScreenWidth(context2);
        // Row width is screen width minus 30dp, for example 1080px at density 3 gives 1080 - 90 =
        // 990px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - HyperLibUtils.dp2px(this.parent2.getContext(), 30.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.termItemLayout.setLayoutParams(layoutParams);
        // The checkbox column shows only in edit mode.
        if (this.adapter.getEditMode() == this.unselectedIndex) {
            this.selectTermLayout.setVisibility(View.GONE);
        } else {
            this.selectTermLayout.setVisibility(View.VISIBLE);
            // A selected row gets the checked icon tinted with the theme colour; any other row
            // gets the unchecked icon tinted with colour e5.
            if (model.isSelect()) {
                this.selectEditIcon.setImageResource(R.mipmap.todo_icon_todo_sele);
                this.selectEditIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.parent2.getContext(), R.color.a1_theme_main)));
            } else {
                this.selectEditIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.parent2.getContext(), R.color.e5)));
                this.selectEditIcon.setImageResource(R.mipmap.todo_icon_todo_nor);
            }
        }
        // Both branches set the label's visibility and the background, so state from an earlier
        // bind on this view is always overwritten.
        if (model.isSelectTerm()) {
            this.currentTermView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout5 = this.termItemLayout;
            linearLayout5.setBackground(ColorUtils.getDrawable(ZjzyApplication.INSTANCE.getAppContext(), R.drawable.bg_term_manager_select));
        } else {
            this.currentTermView.setVisibility(View.GONE);
            LinearLayout linearLayout7 = this.termItemLayout;
            linearLayout7.setBackground(ColorUtils.getDrawable(ZjzyApplication.INSTANCE.getAppContext(), R.drawable.bg_term_manager_nor_select));
        }
        // Each bind sets a new listener that captures this bind's position, list and model,
        // replacing the listener from any earlier bind.
        this.termViewLayout.setOnClickListener(view -> onItemClicked(this, position, data, model, view));
    }

    @Override
    @NonNull
    public View getRootView() {
        // With attachToRoot false, parent2 supplies only the layout parameters and the row comes
        // back unattached, ready for the list to add.
        View view = this.inflater2.inflate(R.layout.item_term_manager_view, this.parent2, false);
        View view1 = view.findViewById(R.id.mLlSelectTerm);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        this.selectTermLayout = (LinearLayout) view1;
        View view2 = view.findViewById(R.id.iv_select_item_edit);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        this.selectEditIcon = (ImageView) view2;
        View view3 = view.findViewById(R.id.ll_term_view);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        this.termViewLayout = (LinearLayout) view3;
        View view4 = view.findViewById(R.id.mTvTermTitle);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        this.termTitleView = (TextView) view4;
        View view5 = view.findViewById(R.id.mTvTimePeriod);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
        this.timePeriodView = (TextView) view5;
        View view6 = view.findViewById(R.id.mTvCurrentTerm);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(...)");
        this.currentTermView = (TextView) view6;
        View view7 = view.findViewById(R.id.llTermItemView);
        Intrinsics.checkNotNullExpressionValue(view7, "findViewById(...)");
        this.termItemLayout = (LinearLayout) view7;
        Intrinsics.checkNotNull(view);
        return view;
    }

    @NonNull
    public final LayoutInflater getInflater2() {
        return this.inflater2;
    }

    // A new inflater affects only later getRootView calls.
    public final void setInflater2(@NonNull LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "<set-?>");
        this.inflater2 = inflater;
    }

    @NonNull
    public final ViewGroup getParentView() {
        return this.parent2;
    }

    // A new parent affects later inflation and the context used for width and colour lookups in
    // bindCellData.
    public final void setParentView(@NonNull ViewGroup viewGroup13) {
        Intrinsics.checkNotNullParameter(viewGroup13, "<set-?>");
        this.parent2 = viewGroup13;
    }

    @NonNull
    public final TermManagerAdapter getAdapter() {
        return this.adapter;
    }

    // A new adapter changes which edit mode bindCellData checks and where later clicks are
    // forwarded.
    public final void setAdapter(@NonNull TermManagerAdapter terminologyManagerAdapter) {
        Intrinsics.checkNotNullParameter(terminologyManagerAdapter, "<set-?>");
        this.adapter = terminologyManagerAdapter;
    }
}
