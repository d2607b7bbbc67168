/*
 * Holds typed references to the views of the fragment_aims_main layout, whose root is a
 * FilterEventFrameLayout. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up twenty-three required children by id in a fixed order and throws an exception naming
 * the first one it cannot find. The root is stored twice, as rootView for getRoot and as mView, so
 * both fields refer to the same object. The id used in bind, not the field name, is what the
 * layout must define; floatingTarget, for one, is looked up under a different id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.FilterEventFrameLayout;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentAimsMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the incoming view to
   * FilterEventFrameLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final FilterEventFrameLayout rootView;

  /**
   * Filled from the view with id floatingTarget2, not floatingTarget, so the layout must keep that
   * exact id for bind to succeed.
   */
  @NonNull
  public final MoveFloatButton floatingTarget;

  @NonNull
  public final ImageView ivAimSet;

  @NonNull
  public final ImageView ivAimTargetStatistics;

  @NonNull
  public final ImageView ivCardChallenge;

  @NonNull
  public final ImageView ivCardChallengeClose;

  @NonNull
  public final ImageView ivCloseGuideTip;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivYearChange;

  /**
   * Typed as FrameLayout, so the view with id ll_card_challenge must be a FrameLayout or a
   * subclass of it for the typed lookup in bind to hold.
   */
  @NonNull
  public final FrameLayout llCardChallenge;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final FrameLayout mBottomContainer;

  @NonNull
  public final ImageView mMonthViewChange;

  /**
   * Never looked up by id: bind passes the root itself here, so mView and rootView are the same
   * FilterEventFrameLayout instance.
   */
  @NonNull
  public final FilterEventFrameLayout mView;

  @NonNull
  public final ViewPager2 mTopWeek;

  @NonNull
  public final ImageView otherCountryTodayImage;

  @NonNull
  public final SmartRefreshLayout refreshTarget;

  /**
   * Typed as FrameLayout, so the view with id rl_tool must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout rlTool;

  @NonNull
  public final RecyclerView rvBottomAimLayout;

  @NonNull
  public final RelativeLayout tipShowTargetGuide;

  @NonNull
  public final TextView toGuideTarget;

  @NonNull
  public final FrameLayout todayLayout;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearTime;

  /**
   * Stores each argument as given, with no lookups or checks. Only bind confirms that every view
   * was found before calling this.
   */
  public FragmentAimsMainBinding(@NonNull FilterEventFrameLayout rootView,
      @NonNull MoveFloatButton floatingTarget, @NonNull ImageView ivAimSet,
      @NonNull ImageView ivAimTargetStatistics, @NonNull ImageView ivCardChallenge,
      @NonNull ImageView ivCardChallengeClose, @NonNull ImageView ivCloseGuideTip,
      @NonNull ImageView ivSchedule, @NonNull ImageView ivYearChange,
      @NonNull FrameLayout llCardChallenge, @NonNull LinearLayout llDateTime,
      @NonNull FrameLayout mBottomContainer, @NonNull ImageView mMonthViewChange,
      @NonNull FilterEventFrameLayout mView, @NonNull ViewPager2 mTopWeek,
      @NonNull ImageView otherCountryTodayImage, @NonNull SmartRefreshLayout refreshTarget,
      @NonNull FrameLayout rlTool, @NonNull RecyclerView rvBottomAimLayout,
      @NonNull RelativeLayout tipShowTargetGuide, @NonNull TextView toGuideTarget,
      @NonNull FrameLayout todayLayout, @NonNull TextView tvLoginHint, @NonNull TextView tvToday,
      @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.floatingTarget = floatingTarget;
    this.ivAimSet = ivAimSet;
    this.ivAimTargetStatistics = ivAimTargetStatistics;
    this.ivCardChallenge = ivCardChallenge;
    this.ivCardChallengeClose = ivCardChallengeClose;
    this.ivCloseGuideTip = ivCloseGuideTip;
    this.ivSchedule = ivSchedule;
    this.ivYearChange = ivYearChange;
    this.llCardChallenge = llCardChallenge;
    this.llDateTime = llDateTime;
    this.mBottomContainer = mBottomContainer;
    this.mMonthViewChange = mMonthViewChange;
    this.mView = mView;
    this.mTopWeek = mTopWeek;
    this.otherCountryTodayImage = otherCountryTodayImage;
    this.refreshTarget = refreshTarget;
    this.rlTool = rlTool;
    this.rvBottomAimLayout = rvBottomAimLayout;
    this.tipShowTargetGuide = tipShowTargetGuide;
    this.toGuideTarget = toGuideTarget;
    this.todayLayout = todayLayout;
    this.tvLoginHint = tvLoginHint;
    this.tvToday = tvToday;
    this.tvYearTime = tvYearTime;
  }

  /**
   * Satisfies ViewBinding with the stored root, typed as FilterEventFrameLayout so callers can use
   * its own methods without a cast.
   */
  @Override
  @NonNull
  public FilterEventFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static FragmentAimsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false so that bind receives the layout's root rather than
   * the parent, then adds that root itself when asked. When attachToParent is true, parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentAimsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aims_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAimsMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once the block is left through a break, it names the lookup
    // that returned null.
    int id;
    // Lookups run in the order written, and the first null leaves this block. A layout missing
    // several ids therefore reports only the earliest one in this sequence.
    missingId: {
      // The first lookup uses the id floatingTarget2, and its result becomes the floatingTarget
      // field.
      id = R.id.floatingTarget2;
      MoveFloatButton floatingTarget = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget == null) {
        break missingId;
      }

      id = R.id.iv_aim_set;
      ImageView ivAimSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAimSet == null) {
        break missingId;
      }

      id = R.id.iv_aim_target_statistics;
      ImageView ivAimTargetStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivAimTargetStatistics == null) {
        break missingId;
      }

      id = R.id.iv_card_challenge;
      ImageView ivCardChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivCardChallenge == null) {
        break missingId;
      }

      id = R.id.iv_card_challenge_close;
      ImageView ivCardChallengeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardChallengeClose == null) {
        break missingId;
      }

      id = R.id.ivCloseGuideTip;
      ImageView ivCloseGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGuideTip == null) {
        break missingId;
      }

      id = R.id.iv_schedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.iv_year_change;
      ImageView ivYearChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYearChange == null) {
        break missingId;
      }

      id = R.id.ll_card_challenge;
      FrameLayout llCardChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llCardChallenge == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.mBottomContainer;
      FrameLayout mBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (mBottomContainer == null) {
        break missingId;
      }

      id = R.id.mMonthViewChange;
      ImageView mMonthViewChange = ViewBindings.findChildViewById(rootView, id);
      if (mMonthViewChange == null) {
        break missingId;
      }

      // The root is cast here, between the mMonthViewChange and mTopWeek lookups. A root of the
      // wrong type therefore fails only after the first twelve lookups succeed, and a view missing
      // among those twelve is reported first.
      FilterEventFrameLayout view = (FilterEventFrameLayout) rootView;

      id = R.id.mTopWeek;
      ViewPager2 mTopWeek = ViewBindings.findChildViewById(rootView, id);
      if (mTopWeek == null) {
        break missingId;
      }

      id = R.id.otherCountryTodayImage;
      ImageView otherCountryTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (otherCountryTodayImage == null) {
        break missingId;
      }

      id = R.id.refreshTarget;
      SmartRefreshLayout refreshTarget = ViewBindings.findChildViewById(rootView, id);
      if (refreshTarget == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      FrameLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rv_bottom_aim_layout;
      RecyclerView rvBottomAimLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomAimLayout == null) {
        break missingId;
      }

      id = R.id.tipShowTargetGuide;
      RelativeLayout tipShowTargetGuide = ViewBindings.findChildViewById(rootView, id);
      if (tipShowTargetGuide == null) {
        break missingId;
      }

      id = R.id.toGuideTarget;
      TextView toGuideTarget = ViewBindings.findChildViewById(rootView, id);
      if (toGuideTarget == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      FrameLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // The root goes in twice: cast again for rootView, and as the view cast earlier for mView.
      return new FragmentAimsMainBinding((FilterEventFrameLayout) rootView, floatingTarget, ivAimSet,
          ivAimTargetStatistics, ivCardChallenge, ivCardChallengeClose, ivCloseGuideTip, ivSchedule,
          ivYearChange, llCardChallenge, llDateTime, mBottomContainer, mMonthViewChange,
          view, mTopWeek, otherCountryTodayImage, refreshTarget, rlTool, rvBottomAimLayout,
          tipShowTargetGuide, toGuideTarget, todayLayout, tvLoginHint, tvToday, tvYearTime);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
