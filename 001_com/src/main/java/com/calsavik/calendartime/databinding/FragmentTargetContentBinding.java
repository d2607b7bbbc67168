/*
 * Holds typed references to the views of the fragment_target_content layout, so callers can reach
 * them without doing their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind finds each required child by id in a fixed order and wraps the included title layout
 * in its own nested binding. It then hands everything to the constructor, which only stores the
 * references in final fields. If any required child is absent, no binding is produced and the
 * exception names the first missing id; the root must be a LinearLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.roundcorners.RoundView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleIndicator;
import com.calsavik.calendartime.widget.calendarview.CalendarLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

/**
 * Instances don't change after construction: every field is final and assigned once, so a binding
 * stays tied to the one view tree it was built from, and a new tree needs a new inflate or bind
 * call.
 */
public final class FragmentTargetContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in targetContainer
   * as well.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on the btn_target_content_share view
   * unless they cast it themselves.
   */
  @NonNull
  public final View btnShare;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final CalendarLayout clTargetContent;

  @NonNull
  public final TextView completenessTitle;

  @NonNull
  public final CalendarView cvTargetContent;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imageFrequency;

  @NonNull
  public final ImageView imageRemind;

  @NonNull
  public final ImageView ivLogArrow;

  @NonNull
  public final ImageView ivTargetContentLeft;

  @NonNull
  public final ImageView ivTargetContentRight;

  @NonNull
  public final LinearLayout llContentTargetJump;

  @NonNull
  public final LinearLayout mContainRv;

  @NonNull
  public final RoundView ronundView1;

  @NonNull
  public final RoundView ronundView2;

  @NonNull
  public final RoundView ronundView3;

  @NonNull
  public final RoundView ronundView4;

  @NonNull
  public final RecyclerView rvContentTarget;

  @NonNull
  public final LinearLayout targetCalendarView;

  @NonNull
  public final TextView targetCompleteDays;

  @NonNull
  public final FrameLayout targetCompletenessContainer;

  @NonNull
  public final LinearLayout targetCompletenessTitle;

  @NonNull
  public final ViewPager2 targetCompletenessViewPager;

  /**
   * Not found by an id lookup: bind fills it with the root itself cast to LinearLayout, so
   * targetContainer and rootView always refer to one object.
   */
  @NonNull
  public final LinearLayout targetContainer;

  @NonNull
  public final TextView targetContinuousDays;

  @NonNull
  public final TextView targetCreateDays;

  @NonNull
  public final LinearLayout targetDetailsContainer;

  @NonNull
  public final TextView targetMaxContinuousDays;

  @NonNull
  public final LinearLayout targetNotSharePart;

  @NonNull
  public final LinearLayout targetStatisticsContainer;

  /**
   * A nested binding rather than a view: bind wraps the view with id titleLayout through
   * ItemCommonTransTitleBinding.bind, and that layout's own children are reached through this
   * object.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final TextView tvLogLabel;

  @NonNull
  public final TextView tvTargetContentAlarmTime;

  @NonNull
  public final TextView tvTargetContentRepeatTime;

  @NonNull
  public final TextView tvTargetContentStartEndTime;

  @NonNull
  public final TextView tvTargetContentTimeTitle;

  /**
   * Only stores the given references and does no lookups or checks, so the non-null guarantee for
   * these fields comes from bind. Arguments are matched by position, so swapping two of the same
   * type, such as two of the TextViews, would still compile but would mix up the fields.
   */
  public FragmentTargetContentBinding(@NonNull LinearLayout rootView, @NonNull View btnShare,
      @NonNull CircleIndicator circleIndicator, @NonNull CalendarLayout clTargetContent,
      @NonNull TextView completenessTitle, @NonNull CalendarView cvTargetContent,
      @NonNull ImageView imageDate, @NonNull ImageView imageFrequency,
      @NonNull ImageView imageRemind, @NonNull ImageView ivLogArrow,
      @NonNull ImageView ivTargetContentLeft, @NonNull ImageView ivTargetContentRight,
      @NonNull LinearLayout llContentTargetJump, @NonNull LinearLayout mContainRv,
      @NonNull RoundView ronundView1, @NonNull RoundView ronundView2,
      @NonNull RoundView ronundView3, @NonNull RoundView ronundView4,
      @NonNull RecyclerView rvContentTarget, @NonNull LinearLayout targetCalendarView,
      @NonNull TextView targetCompleteDays, @NonNull FrameLayout targetCompletenessContainer,
      @NonNull LinearLayout targetCompletenessTitle,
      @NonNull ViewPager2 targetCompletenessViewPager, @NonNull LinearLayout targetContainer,
      @NonNull TextView targetContinuousDays, @NonNull TextView targetCreateDays,
      @NonNull LinearLayout targetDetailsContainer, @NonNull TextView targetMaxContinuousDays,
      @NonNull LinearLayout targetNotSharePart, @NonNull LinearLayout targetStatisticsContainer,
      @NonNull ItemCommonTransTitleBinding titleLayout, @NonNull TextView tvLogLabel,
      @NonNull TextView tvTargetContentAlarmTime, @NonNull TextView tvTargetContentRepeatTime,
      @NonNull TextView tvTargetContentStartEndTime, @NonNull TextView tvTargetContentTimeTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.circleIndicator = circleIndicator;
    this.clTargetContent = clTargetContent;
    this.completenessTitle = completenessTitle;
    this.cvTargetContent = cvTargetContent;
    this.imageDate = imageDate;
    this.imageFrequency = imageFrequency;
    this.imageRemind = imageRemind;
    this.ivLogArrow = ivLogArrow;
    this.ivTargetContentLeft = ivTargetContentLeft;
    this.ivTargetContentRight = ivTargetContentRight;
    this.llContentTargetJump = llContentTargetJump;
    this.mContainRv = mContainRv;
    this.ronundView1 = ronundView1;
    this.ronundView2 = ronundView2;
    this.ronundView3 = ronundView3;
    this.ronundView4 = ronundView4;
    this.rvContentTarget = rvContentTarget;
    this.targetCalendarView = targetCalendarView;
    this.targetCompleteDays = targetCompleteDays;
    this.targetCompletenessContainer = targetCompletenessContainer;
    this.targetCompletenessTitle = targetCompletenessTitle;
    this.targetCompletenessViewPager = targetCompletenessViewPager;
    this.targetContainer = targetContainer;
    this.targetContinuousDays = targetContinuousDays;
    this.targetCreateDays = targetCreateDays;
    this.targetDetailsContainer = targetDetailsContainer;
    this.targetMaxContinuousDays = targetMaxContinuousDays;
    this.targetNotSharePart = targetNotSharePart;
    this.targetStatisticsContainer = targetStatisticsContainer;
    this.titleLayout = titleLayout;
    this.tvLogLabel = tvLogLabel;
    this.tvTargetContentAlarmTime = tvTargetContentAlarmTime;
    this.tvTargetContentRepeatTime = tvTargetContentRepeatTime;
    this.tvTargetContentStartEndTime = tvTargetContentStartEndTime;
    this.tvTargetContentTimeTitle = tvTargetContentTimeTitle;
  }

  /**
   * Returns the narrower LinearLayout type allowed by the ViewBinding contract, so callers can use
   * layout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTargetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTargetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, still lets the parent
    // supply layout params. It also makes the returned view the layout's own root rather than the
    // parent, which LayoutInflater would return on an attached inflate and which bind could not
    // cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_target_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that holds every listed child. A child of the wrong
   * class or a non-LinearLayout root ends in a ClassCastException, and a missing child ends in a
   * NullPointerException. Lookups run in a fixed order and stop at the first miss, so only one
   * missing id is reported per call even when several are absent.
   */
  @NonNull
  public static FragmentTargetContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id always holds the id of the lookup in progress, so after a break out of this labeled block
    // the code below knows which view was missing. Example: if btn_target_content_share and
    // circle_indicator exist but cl_target_content does not, id is R.id.cl_target_content at the
    // break, and the message names that id.
    missingId: {
      id = R.id.btn_target_content_share;
      // findChildViewById searches only below rootView, never the root itself. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id
      // throws ClassCastException here.
      View btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.cl_target_content;
      CalendarLayout clTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (clTargetContent == null) {
        break missingId;
      }

      id = R.id.completenessTitle;
      TextView completenessTitle = ViewBindings.findChildViewById(rootView, id);
      if (completenessTitle == null) {
        break missingId;
      }

      id = R.id.cv_target_content;
      CalendarView cvTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (cvTargetContent == null) {
        break missingId;
      }

      id = R.id.image_date;
      ImageView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.image_frequency;
      ImageView imageFrequency = ViewBindings.findChildViewById(rootView, id);
      if (imageFrequency == null) {
        break missingId;
      }

      id = R.id.image_remind;
      ImageView imageRemind = ViewBindings.findChildViewById(rootView, id);
      if (imageRemind == null) {
        break missingId;
      }

      id = R.id.iv_log_arrow;
      ImageView ivLogArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLogArrow == null) {
        break missingId;
      }

      id = R.id.iv_target_content_left;
      ImageView ivTargetContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetContentLeft == null) {
        break missingId;
      }

      id = R.id.iv_target_content_right;
      ImageView ivTargetContentRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetContentRight == null) {
        break missingId;
      }

      id = R.id.ll_content_target_jump;
      LinearLayout llContentTargetJump = ViewBindings.findChildViewById(rootView, id);
      if (llContentTargetJump == null) {
        break missingId;
      }

      id = R.id.mContainRv;
      LinearLayout mContainRv = ViewBindings.findChildViewById(rootView, id);
      if (mContainRv == null) {
        break missingId;
      }

      id = R.id.ronundView1;
      RoundView ronundView1 = ViewBindings.findChildViewById(rootView, id);
      if (ronundView1 == null) {
        break missingId;
      }

      id = R.id.ronundView2;
      RoundView ronundView2 = ViewBindings.findChildViewById(rootView, id);
      if (ronundView2 == null) {
        break missingId;
      }

      id = R.id.ronundView3;
      RoundView ronundView3 = ViewBindings.findChildViewById(rootView, id);
      if (ronundView3 == null) {
        break missingId;
      }

      id = R.id.ronundView4;
      RoundView ronundView4 = ViewBindings.findChildViewById(rootView, id);
      if (ronundView4 == null) {
        break missingId;
      }

      id = R.id.rv_content_target;
      RecyclerView rvContentTarget = ViewBindings.findChildViewById(rootView, id);
      if (rvContentTarget == null) {
        break missingId;
      }

      id = R.id.target_calendar_view;
      LinearLayout targetCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (targetCalendarView == null) {
        break missingId;
      }

      id = R.id.target_complete_days;
      TextView targetCompleteDays = ViewBindings.findChildViewById(rootView, id);
      if (targetCompleteDays == null) {
        break missingId;
      }

      id = R.id.target_completeness_container;
      FrameLayout targetCompletenessContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetCompletenessContainer == null) {
        break missingId;
      }

      id = R.id.target_completeness_title;
      LinearLayout targetCompletenessTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetCompletenessTitle == null) {
        break missingId;
      }

      id = R.id.target_completeness_viewPager;
      ViewPager2 targetCompletenessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (targetCompletenessViewPager == null) {
        break missingId;
      }

      // The root itself supplies targetContainer because lookups below the root can never return
      // it. A root that isn't a LinearLayout fails at this cast, but only once every earlier
      // lookup has succeeded.
      LinearLayout targetContainer = (LinearLayout) rootView;

      id = R.id.target_continuous_days;
      TextView targetContinuousDays = ViewBindings.findChildViewById(rootView, id);
      if (targetContinuousDays == null) {
        break missingId;
      }

      id = R.id.target_create_days;
      TextView targetCreateDays = ViewBindings.findChildViewById(rootView, id);
      if (targetCreateDays == null) {
        break missingId;
      }

      id = R.id.target_details_container;
      LinearLayout targetDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetDetailsContainer == null) {
        break missingId;
      }

      id = R.id.target_max_continuous_days;
      TextView targetMaxContinuousDays = ViewBindings.findChildViewById(rootView, id);
      if (targetMaxContinuousDays == null) {
        break missingId;
      }

      id = R.id.target_not_share_part;
      LinearLayout targetNotSharePart = ViewBindings.findChildViewById(rootView, id);
      if (targetNotSharePart == null) {
        break missingId;
      }

      id = R.id.target_statistics_container;
      LinearLayout targetStatisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetStatisticsContainer == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // ItemCommonTransTitleBinding.bind checks the included layout's own children and may throw
      // its own missing-view error. That happens before any of the remaining lookups below run.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.tv_log_label;
      TextView tvLogLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_content_alarm_time;
      TextView tvTargetContentAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_target_content_repeat_time;
      TextView tvTargetContentRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_target_content_start_end_time;
      TextView tvTargetContentStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_target_content_time_title;
      TextView tvTargetContentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded; the cast root passed first is the same
      // object passed later as targetContainer.
      return new FragmentTargetContentBinding((LinearLayout) rootView, btnShare, circleIndicator,
          clTargetContent, completenessTitle, cvTargetContent, imageDate, imageFrequency,
          imageRemind, ivLogArrow, ivTargetContentLeft, ivTargetContentRight, llContentTargetJump,
          mContainRv, ronundView1, ronundView2, ronundView3, ronundView4, rvContentTarget,
          targetCalendarView, targetCompleteDays, targetCompletenessContainer, targetCompletenessTitle,
          targetCompletenessViewPager, targetContainer, targetContinuousDays, targetCreateDays,
          targetDetailsContainer, targetMaxContinuousDays, targetNotSharePart,
          targetStatisticsContainer, binding_titleLayout, tvLogLabel, tvTargetContentAlarmTime,
          tvTargetContentRepeatTime, tvTargetContentStartEndTime, tvTargetContentTimeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
