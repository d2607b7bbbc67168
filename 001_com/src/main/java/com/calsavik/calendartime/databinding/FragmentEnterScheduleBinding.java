/*
 * Binds the schedule list screen layout, whose root is a LinearLayout. That layout holds a refresh
 * container with a footer, a RecyclerView, a movable floating button, a bottom selection bar of
 * text actions, and an included top bar. inflate builds the layout and delegates to bind. bind
 * resolves twelve child views in a fixed order. For the top bar, it finds the included view and
 * wraps it in its own LayoutTopEnterScheduleBinding, so callers reach the top bar's children
 * through that nested holder. A missing required ID ends bind with a NullPointerException that
 * names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentEnterScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter clFooter;

  @NonNull
  public final RecyclerView enterRecycler;

  @NonNull
  public final SmartRefreshLayout enterRefresh;

  @NonNull
  public final MoveFloatButton newScheduleButton;

  @NonNull
  public final View leftTopView;

  @NonNull
  public final LinearLayout selectBottomDialog;

  /**
   * This is the nested holder for the included top bar, not a view, so its views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutTopEnterScheduleBinding topBar;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final TextView scheduleDelete;

  @NonNull
  public final TextView scheduleLabel;

  @NonNull
  public final TextView scheduleMore;

  @NonNull
  public final TextView schedulePriority;

  public FragmentEnterScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter clFooter, @NonNull RecyclerView enterRecycler,
      @NonNull SmartRefreshLayout enterRefresh, @NonNull MoveFloatButton newScheduleButton,
      @NonNull View leftTopView, @NonNull LinearLayout selectBottomDialog,
      @NonNull LayoutTopEnterScheduleBinding topBar, @NonNull TextView scheduleDate,
      @NonNull TextView scheduleDelete, @NonNull TextView scheduleLabel,
      @NonNull TextView scheduleMore, @NonNull TextView schedulePriority) {
    this.rootView = rootView;
    this.clFooter = clFooter;
    this.enterRecycler = enterRecycler;
    this.enterRefresh = enterRefresh;
    this.newScheduleButton = newScheduleButton;
    this.leftTopView = leftTopView;
    this.selectBottomDialog = selectBottomDialog;
    this.topBar = topBar;
    this.scheduleDate = scheduleDate;
    this.scheduleDelete = scheduleDelete;
    this.scheduleLabel = scheduleLabel;
    this.scheduleMore = scheduleMore;
    this.schedulePriority = schedulePriority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the result is always the layout's own root, whether or not it
    // is attached below.
    View root = inflater.inflate(R.layout.fragment_enter_schedule, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to the ID being searched for and jumps past the return, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.cl_footer;
      ClassicsFooter clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.enter_recycler;
      RecyclerView enterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (enterRecycler == null) {
        break missingId;
      }

      id = R.id.enter_refresh;
      SmartRefreshLayout enterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (enterRefresh == null) {
        break missingId;
      }

      // The field name differs from the layout ID here: the view found under ivNewSchedule is
      // exposed as newScheduleButton.
      id = R.id.ivNewSchedule;
      MoveFloatButton newScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (newScheduleButton == null) {
        break missingId;
      }

      id = R.id.left_top_view;
      View leftTopView = ViewBindings.findChildViewById(rootView, id);
      if (leftTopView == null) {
        break missingId;
      }

      id = R.id.ll_select_bottom_dialog;
      LinearLayout selectBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (selectBottomDialog == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The included top bar is first found as a plain View, because it only becomes a typed
      // holder in the next step.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This nested bind runs before the tv_schedule_* lookups. Any exception it throws propagates
      // directly, not through the missingId path, and the remaining lookups are then skipped.
      LayoutTopEnterScheduleBinding binding_topBar = LayoutTopEnterScheduleBinding.bind(topBar);

      id = R.id.tv_schedule_date;
      TextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete;
      TextView scheduleDelete = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDelete == null) {
        break missingId;
      }

      id = R.id.tv_schedule_label;
      TextView scheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLabel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_more;
      TextView scheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMore == null) {
        break missingId;
      }

      id = R.id.tv_schedule_priority;
      TextView schedulePriority = ViewBindings.findChildViewById(rootView, id);
      if (schedulePriority == null) {
        break missingId;
      }

      // The nested holder is stored in place of the raw top bar view, and the root is cast to
      // LinearLayout only after all lookups pass.
      return new FragmentEnterScheduleBinding((LinearLayout) rootView, clFooter, enterRecycler,
          enterRefresh, newScheduleButton, leftTopView, selectBottomDialog, binding_topBar,
          scheduleDate, scheduleDelete, scheduleLabel, scheduleMore, schedulePriority);
    }
    // The resource name includes the package and type, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
