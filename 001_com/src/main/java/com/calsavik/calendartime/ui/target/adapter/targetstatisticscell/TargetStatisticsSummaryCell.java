/*
 * Binds a summary card that pages through clock-in summary entries in a ViewPager with dot
 * indicators, sized by entry count and statistics type. bind picks the title by statistics type,
 * shows a 49dp empty placeholder when the summary list is empty, and otherwise builds the pager,
 * dots and page listener. Height changes take two passes: updateHeight stores the computed height
 * as a tag on the pager, records the model in summaryModel and posts notifyItemChanged with an
 * "updateHeight" payload. The rebind that follows sees the same model, applies the tagged height
 * and clears summaryModel. createView must run first to set the binding.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.DateUtils;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.DimenUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.ItemCellStatisticsSummaryBinding;
import com.calsavik.calendartime.ui.target.adapter.TargetStatisticsAdapter;
import com.calsavik.calendartime.ui.target.adapter.TargetStatisticsSummaryAdapter;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import java.util.Date;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class TargetStatisticsSummaryCell extends BaseStatisticsCell {
   public static final int $stable = 8;
   public ItemCellStatisticsSummaryBinding binding;
   /**
    * Set to null when the summary list is empty, and rebuilt whenever bind gets a model that is
    * not equal to summaryModel.
    */
   @Nullable
   public TargetStatisticsSummaryAdapter summaryAdapter;
   /**
    * Set by updateHeight to mark that the next bind of an equal model only needs the stored height
    * applied; cleared by that bind or by an empty list.
    */
   @Nullable
   public TargetStatisticsBaseBean summaryModel;

   public TargetStatisticsSummaryCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull CellAdapter adapter) {
      super(inflater, parent, adapter);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
   }

   @Override
   public void bind(@NotNull TargetStatisticsBaseBean model, int position) {
      Intrinsics.checkNotNullParameter(model, "model");
      // Types 0, 1 and 2 pick the weekly, monthly and yearly strings from the application context;
      // any other type leaves the title empty.
      this.getBinding().dateType.setText((CharSequence)(model.getStatisticsType() != 0
         ? (model.getStatisticsType() != 1 ? (model.getStatisticsType() != 2 ? "" : ZjzyApplication.Companion.getContext().getString(R.string.yearly_clock_in_situation)) : ZjzyApplication.Companion.getContext().getString(R.string.monthly_clock_in_situation))
         : ZjzyApplication.Companion.getContext().getString(R.string.weekly_clock_in_situation)));
      if (model.getSummary().isEmpty()) {
         this.summaryModel = null;
         this.summaryAdapter = null;
         // Guarded by visibility, so the 49dp height and its posted notify happen only on the
         // switch into the empty state, not on later binds while it stays empty.
         if (this.getBinding().flEmpty.getVisibility() != View.VISIBLE) {
            this.getBinding().flEmpty.setVisibility(View.VISIBLE);
            this.getBinding().vpContent.setVisibility(View.GONE);
            this.getBinding().bottomDots.setVisibility(View.GONE);
            this.getBinding().rootLayout.getLayoutParams().height = DimenUtils.dpToPxInt(49);
            ThreadUtils.INSTANCE.runOnUiThread(() -> {
               notifyEmptyStateHeight(this, position);
            });
         }
      } else {
         this.getBinding().flEmpty.setVisibility(View.GONE);
         this.getBinding().vpContent.setVisibility(View.VISIBLE);
         // areEqual compares with equals, so an equal but distinct model also takes the reuse
         // branch below.
         if (!Intrinsics.areEqual(model, this.summaryModel)) {
            // Old listeners are removed first so a listener built for an earlier model cannot
            // resize the cell or move the dots for this one.
            this.getBinding().vpContent.clearOnPageChangeListeners();
            // pageIndex starts at 0 and records which dot is currently marked selected; the
            // listener and the dot loop below both use it.
            Ref.IntRef pageIndex = new Ref.IntRef();
            this.getBinding().vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
               @Override
               public void onPageSelected(int index) {
                  // Each page change recomputes the height for that page and saves the page in the
                  // model, so a later rebuild restores it.
                  TargetStatisticsSummaryCell.this.updateHeight(model, index, position);
                  model.setSummaryPagePos(index);
                  if (index != pageIndex.element) {
                     TargetStatisticsSummaryCell.this.getBinding().bottomDots.getChildAt(pageIndex.element).setBackgroundResource(R.drawable.bg_dots_normal);
                     TargetStatisticsSummaryCell.this.getBinding().bottomDots.getChildAt(index).setBackgroundResource(R.drawable.bg_dots_select);
                     pageIndex.element = index;
                  }

               }
            });
            this.summaryAdapter = new TargetStatisticsSummaryAdapter(model);
            this.getBinding().vpContent.setAdapter(this.summaryAdapter);
            // Restores the saved page without animation before measuring, so the computed height
            // matches the page shown.
            this.getBinding().vpContent.setCurrentItem(model.getSummaryPagePos(), false);
            this.updateHeight(model, this.getBinding().vpContent.getCurrentItem(), position);
            // Width is the shorter screen side minus 30dp, so it is the same in either
            // orientation.
            this.getBinding().vpContent.getLayoutParams().width = Math.min(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight()) - DimenUtils.dpToPxInt(30);
            this.getBinding().bottomDots.removeAllViews();
            TargetStatisticsSummaryAdapter currentAdapter = this.summaryAdapter;
            // Dots appear only for two or more pages; each is 5dp square with a 6dp left margin
            // after the first, so 3 pages take 3*5 + 2*6 = 27dp.
            if (currentAdapter != null && currentAdapter.getCount() > 1) {
               this.getBinding().bottomDots.setVisibility(View.VISIBLE);
               TargetStatisticsSummaryAdapter pagerAdapter = this.summaryAdapter;
               Intrinsics.checkNotNull(pagerAdapter);
               int count = pagerAdapter.getCount();

               for(int i = 0; i < count; ++i) {
                  View dot = new View(this.getParent().getContext());
                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPxInt(5), DimenUtils.dpToPxInt(5));
                  if (i != 0) {
                     params.leftMargin = DimenUtils.dpToPxInt(6);
                  }

                  dot.setLayoutParams(params);
                  if (i == pageIndex.element) {
                     dot.setBackgroundResource(R.drawable.bg_dots_select);
                  } else {
                     dot.setBackgroundResource(R.drawable.bg_dots_normal);
                  }

                  this.getBinding().bottomDots.addView(dot);
               }
            } else {
               this.getBinding().bottomDots.setVisibility(View.GONE);
            }
         } else {
            // Reuse branch, reached after updateHeight stored this model; clearing summaryModel
            // makes the following bind of a new or changed model rebuild the pager.
            this.summaryModel = null;
            TargetStatisticsSummaryAdapter currentAdapter = this.summaryAdapter;
            Intrinsics.checkNotNull(currentAdapter);
            if (currentAdapter.getCount() > 1) {
               this.getBinding().bottomDots.setVisibility(View.VISIBLE);
            } else {
               this.getBinding().bottomDots.setVisibility(View.GONE);
            }

            // The tag holds the pixel height stored by updateHeight; when no Integer is tagged,
            // the layout params are left unchanged.
            Object tag = this.getBinding().vpContent.getTag(R.id.vp_content);
            Integer height = tag instanceof Integer ? (Integer)tag : null;
            if (height != null) {
               this.getBinding().vpContent.getLayoutParams().height = height;
               this.getBinding().rootLayout.getLayoutParams().height = height;
            }
         }
      }

   }

   private final ItemCellStatisticsSummaryBinding getBinding() {
      ItemCellStatisticsSummaryBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         return null;
      }
   }

   /**
    * Does not resize any view itself. It compares the computed height with the root's current
    * height, and only when they differ stores the new height in the pager tag, marks the model and
    * posts an item change, so that bind's reuse branch applies it.
    */
   public final void updateHeight(@NotNull TargetStatisticsBaseBean model, int page, int position) {
      Intrinsics.checkNotNullParameter(model, "model");
      int newHeight = this.computeHeight(model, page);
      if (this.getBinding().rootLayout.getLayoutParams().height != newHeight) {
         this.summaryModel = model;
         this.getBinding().vpContent.setTag(R.id.vp_content, newHeight);
         ThreadUtils.INSTANCE.runOnUiThread(() -> {
            notifyPageHeight(this, position);
         });
      }

   }

   @Override
   @NotNull
   public View createView() {
      ItemCellStatisticsSummaryBinding inflated = ItemCellStatisticsSummaryBinding.inflate(this.getInflater(), this.getParent(), false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      LinearLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   /**
    * Returns the pixel height for one page. Type 0 shows 8 rows per page at 41dp each plus 57dp,
    * capped at 385dp; for example, 20 items on page 2 span indices 16 to 20, giving 4*41 + 57 =
    * 221dp. Types other than 0 and 1 show 3 items per page at 229dp each plus 18dp, capped at
    * 705dp. A page that starts past the list end makes subList throw.
    */
   public final int computeHeight(@NotNull TargetStatisticsBaseBean model, int page) {
      Intrinsics.checkNotNullParameter(model, "model");
      List<TargetModel> summary = model.getSummary();
      int height;
      switch (model.getStatisticsType()) {
         case 0: {
            int from = page * 8;
            height = Math.min(summary.subList(from, Math.min(from + 8, summary.size())).size() * 41 + 57, 385);
            break;
         }
         case 1: {
            int from = page * 6;
            List<TargetModel> pageItems = summary.subList(from, Math.min(from + 6, summary.size()));
            Date startDate = model.getStartDate();
            // Taller rows when the computed number of week rows reaches six.
            int extra;
            if (startDate != null) {
               Date firstDay = DateUtils.withDayOfMonth(startDate, 1);
               // This takes days in the month minus 7 plus (the day-of-week value of the 1st minus
               // 1), divides by 7, rounds up and adds 1. For example, 31 days and a value of 6
               // give ceil(29/7) + 1 = 6, so extra becomes 13.
               if ((float) Math.ceil((DateUtils.getMaxDayOfMonth(startDate) - 7 + (TimeUtils.INSTANCE.getIsoDayOfWeek(firstDay.getTime()) - 1)) / 7.0F) + 1 >= 6.0F) {
                  extra = 13;
               } else {
                  extra = 0;
               }
            } else {
               extra = 0;
            }
            int size = pageItems.size();
            // Monthly pages hold up to 6 items in two columns: ceil(n/2) rows of 178dp plus extra,
            // plus 28dp, capped at 567dp plus three times extra. 3 or 4 items then add 10dp, and 5
            // or 6 add 20dp. For example, 5 items with extra 0 give 3*178 + 28 = 562, under 567,
            // plus 20 = 582dp.
            height = 3 <= size && size < 5
                    ? Math.min((int) Math.ceil(pageItems.size() / 2.0) * (extra + 178) + 28, extra * 3 + 567) + 10
                    : 5 <= size && size < 7
                    ? Math.min((int) Math.ceil(pageItems.size() / 2.0) * (extra + 178) + 28, extra * 3 + 567) + 20
                    : Math.min((int) Math.ceil(pageItems.size() / 2.0) * (extra + 178) + 28, extra * 3 + 567);
            break;
         }
         default: {
            int from = page * 3;
            height = Math.min(summary.subList(from, Math.min(from + 3, summary.size())).size() * 229 + 18, 705);
            break;
         }
      }
      // Every branch computes dp, and the result is converted to pixels once here.
      return DimenUtils.dpToPxInt(height);
   }

   /**
    * Posted from the empty-state branch of bind; only a TargetStatisticsAdapter receives the
    * notify, with an "updateHeight" payload for this position.
    */
   public static final void notifyEmptyStateHeight(TargetStatisticsSummaryCell this$0, int $position) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      RecyclerView.Adapter adapter = this$0.getAdapter() instanceof TargetStatisticsAdapter ? (TargetStatisticsAdapter)this$0.getAdapter() : null;
      if (adapter != null) {
         adapter.notifyItemChanged($position, "updateHeight");
      }

   }

   /**
    * Same notify as notifyEmptyStateHeight but posted from updateHeight; the rebind it triggers
    * applies the tagged height.
    */
   public static final void notifyPageHeight(TargetStatisticsSummaryCell this$0, int $position) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      RecyclerView.Adapter adapter = this$0.getAdapter() instanceof TargetStatisticsAdapter ? (TargetStatisticsAdapter)this$0.getAdapter() : null;
      if (adapter != null) {
         adapter.notifyItemChanged($position, "updateHeight");
      }

   }
}
