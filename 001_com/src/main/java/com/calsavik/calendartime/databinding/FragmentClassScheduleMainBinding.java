/*
 * Inflates and binds the class-schedule main screen, whose root is a FrameLayout, and holds a
 * typed reference to each of its named child views. Both inflate overloads go through bind, which
 * looks up each required id under the root in a fixed order. The first missing id stops the
 * lookups and raises an exception naming that id. The nested titleLayout is wrapped in its own
 * ItemMainTopLayoutBinding. Every field is final and set once by the constructor, so a binding
 * instance always matches the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;
import com.calsavik.calendartime.widget.weekview.MyScrollView;

public final class FragmentClassScheduleMainBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; rootFrame refers to this same
   * object because bind passes the one root view for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView aiInclude;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView chooseCustomTerm;

  @NonNull
  public final TextView chooseScheduleClass;

  @NonNull
  public final TextView classScheduleViewNodeDivider;

  @NonNull
  public final TextView divider;

  @NonNull
  public final MoveFloatButton ivAddCourse;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView jumpOne;

  @NonNull
  public final LinearLayout llChooseWeek;

  @NonNull
  public final ImageView otherCountryTodayImage;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final FrameLayout rlTool;

  @NonNull
  public final LinearLayout scheduleClassGuidePage;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Filled from the resource id scheuleClassMainPage, whose spelling differs from this field name;
   * a search by field name will not find the id in the layout.
   */
  @NonNull
  public final LinearLayout classScheduleMainPage;

  @NonNull
  public final ImageView showView;

  @NonNull
  public final TextView termTitle;

  @NonNull
  public final FrameLayout termToday;

  /**
   * Holds the binding of the included top layout rather than the included View, so its children
   * are reached through this object's own fields.
   */
  @NonNull
  public final ItemMainTopLayoutBinding titleLayout;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeekTime;

  @NonNull
  public final ImageView weekNarrow;

  @NonNull
  public final LinearLayout weekViewNodeHolder;

  @NonNull
  public final MyScrollView weekViewNodeScrollView;

  @NonNull
  public final ViewPager2 weekViewPager;

  @NonNull
  public final WheelView wheelA;

  @NonNull
  public final WheelView wheelB;

  /**
   * Stores each reference as given, with no checks; the NonNull annotations are not enforced at
   * runtime, so any caller other than bind must supply all 31 views itself.
   */
  public FragmentClassScheduleMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView aiInclude,
      @NonNull RelativeLayout bottomView, @NonNull TextView chooseCustomTerm,
      @NonNull TextView chooseScheduleClass, @NonNull TextView classScheduleViewNodeDivider,
      @NonNull TextView divider, @NonNull MoveFloatButton ivAddCourse, @NonNull ImageView ivEdit,
      @NonNull ImageView ivShare, @NonNull TextView jumpOne, @NonNull LinearLayout llChooseWeek,
      @NonNull ImageView otherCountryTodayImage, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView rightText, @NonNull FrameLayout rlTool,
      @NonNull LinearLayout scheduleClassGuidePage, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout classScheduleMainPage, @NonNull ImageView showView,
      @NonNull TextView termTitle, @NonNull FrameLayout termToday,
      @NonNull ItemMainTopLayoutBinding titleLayout, @NonNull TextView tvToday,
      @NonNull TextView tvWeekTime, @NonNull ImageView weekNarrow,
      @NonNull LinearLayout weekViewNodeHolder, @NonNull MyScrollView weekViewNodeScrollView,
      @NonNull ViewPager2 weekViewPager, @NonNull WheelView wheelA, @NonNull WheelView wheelB) {
    this.rootView = rootView;
    this.aiInclude = aiInclude;
    this.bottomView = bottomView;
    this.chooseCustomTerm = chooseCustomTerm;
    this.chooseScheduleClass = chooseScheduleClass;
    this.classScheduleViewNodeDivider = classScheduleViewNodeDivider;
    this.divider = divider;
    this.ivAddCourse = ivAddCourse;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.jumpOne = jumpOne;
    this.llChooseWeek = llChooseWeek;
    this.otherCountryTodayImage = otherCountryTodayImage;
    this.refreshView = refreshView;
    this.rightText = rightText;
    this.rlTool = rlTool;
    this.scheduleClassGuidePage = scheduleClassGuidePage;
    this.rootFrame = rootFrame;
    this.classScheduleMainPage = classScheduleMainPage;
    this.showView = showView;
    this.termTitle = termTitle;
    this.termToday = termToday;
    this.titleLayout = titleLayout;
    this.tvToday = tvToday;
    this.tvWeekTime = tvWeekTime;
    this.weekNarrow = weekNarrow;
    this.weekViewNodeHolder = weekViewNodeHolder;
    this.weekViewNodeScrollView = weekViewNodeScrollView;
    this.weekViewPager = weekViewPager;
    this.wheelA = wheelA;
    this.wheelB = wheelB;
  }

  /**
   * Returns the FrameLayout root, which callers such as a fragment hand back as their content
   * view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root view gets no layout params from a container; the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentClassScheduleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassScheduleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but false keeps
    // the view detached; attaching happens below through addView instead.
    View root = inflater.inflate(R.layout.fragment_class_schedule_main, parent, false);
    // When attachToParent is true, parent must be non-null, because root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Expects a root that is a FrameLayout containing every id listed below; it returns a fully
   * filled binding or throws.
   */
  @NonNull
  public static FragmentClassScheduleMainBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: each null lookup breaks out to the throw at the end, while full success
    // returns from inside, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.ai_include;
      // findChildViewById searches only among rootView's descendants, so ids that live outside
      // this layout are never found.
      ImageView aiInclude = ViewBindings.findChildViewById(rootView, id);
      if (aiInclude == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.chooseCustomTerm;
      TextView chooseCustomTerm = ViewBindings.findChildViewById(rootView, id);
      if (chooseCustomTerm == null) {
        break missingId;
      }

      id = R.id.chooseScheduleClass;
      TextView chooseScheduleClass = ViewBindings.findChildViewById(rootView, id);
      if (chooseScheduleClass == null) {
        break missingId;
      }

      id = R.id.classSchedule_view_node_divider;
      TextView classScheduleViewNodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (classScheduleViewNodeDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAddCourse;
      MoveFloatButton ivAddCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCourse == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.jumpOne;
      TextView jumpOne = ViewBindings.findChildViewById(rootView, id);
      if (jumpOne == null) {
        break missingId;
      }

      id = R.id.ll_chooseWeek;
      LinearLayout llChooseWeek = ViewBindings.findChildViewById(rootView, id);
      if (llChooseWeek == null) {
        break missingId;
      }

      id = R.id.otherCountryTodayImage;
      ImageView otherCountryTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (otherCountryTodayImage == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      FrameLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.scheduleClassGuidePage;
      LinearLayout scheduleClassGuidePage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleClassGuidePage == null) {
        break missingId;
      }

      // A cast with no lookup: a root that is not a FrameLayout fails here with a
      // ClassCastException rather than with the missing-view message, and views later in the order
      // are not checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.scheuleClassMainPage;
      LinearLayout classScheduleMainPage = ViewBindings.findChildViewById(rootView, id);
      if (classScheduleMainPage == null) {
        break missingId;
      }

      id = R.id.showView;
      ImageView showView = ViewBindings.findChildViewById(rootView, id);
      if (showView == null) {
        break missingId;
      }

      id = R.id.termTitle;
      TextView termTitle = ViewBindings.findChildViewById(rootView, id);
      if (termTitle == null) {
        break missingId;
      }

      id = R.id.termToday;
      FrameLayout termToday = ViewBindings.findChildViewById(rootView, id);
      if (termToday == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Found as a plain View, because it is the root of an included layout and is only wrapped in
      // its binding after the null check.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the included root is known to be present, so the nested bind always gets a
      // non-null view.
      ItemMainTopLayoutBinding binding_titleLayout = ItemMainTopLayoutBinding.bind(titleLayout);

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week_time;
      TextView tvWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTime == null) {
        break missingId;
      }

      id = R.id.weekNarrow;
      ImageView weekNarrow = ViewBindings.findChildViewById(rootView, id);
      if (weekNarrow == null) {
        break missingId;
      }

      id = R.id.week_view_node_holder;
      LinearLayout weekViewNodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekViewNodeHolder == null) {
        break missingId;
      }

      id = R.id.week_view_node_scrollview;
      MyScrollView weekViewNodeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (weekViewNodeScrollView == null) {
        break missingId;
      }

      id = R.id.week_view_view_pager;
      ViewPager2 weekViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weekViewPager == null) {
        break missingId;
      }

      id = R.id.wheelA;
      WheelView wheelA = ViewBindings.findChildViewById(rootView, id);
      if (wheelA == null) {
        break missingId;
      }

      id = R.id.wheelB;
      WheelView wheelB = ViewBindings.findChildViewById(rootView, id);
      if (wheelB == null) {
        break missingId;
      }

      // The root is cast again for rootView and is also passed as rootFrame, so both fields refer
      // to the same object.
      return new FragmentClassScheduleMainBinding((FrameLayout) rootView, aiInclude, bottomView,
          chooseCustomTerm, chooseScheduleClass, classScheduleViewNodeDivider, divider,
          ivAddCourse, ivEdit, ivShare, jumpOne, llChooseWeek, otherCountryTodayImage,
          refreshView, rightText, rlTool, scheduleClassGuidePage, rootFrame,
          classScheduleMainPage, showView, termTitle, termToday, binding_titleLayout, tvToday,
          tvWeekTime, weekNarrow, weekViewNodeHolder, weekViewNodeScrollView, weekViewPager,
          wheelA, wheelB);
    }
    // Example: if ai_include is found but bottomView is not, id still holds R.id.bottomView when
    // the break happens, and getResourceName turns it into the full package:type/name text
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
