/*
 * Binds the statistics screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_pomodoro_statistical, and bind looks up each required child by ID and hands
 * them all, in a fixed order, to the constructor. Every field is final and set once, so a binding
 * holds the views that existed when bind ran. Lookups run one after another inside a labeled
 * block. The first lookup that comes back null breaks out, and the ID it was trying becomes the
 * text of a NullPointerException. The included title layout is stored as its own
 * ItemCommonTransTitleBinding, not as a raw view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleIndicator;
import com.calsavik.calendartime.widget.graph.StatisticalCurve;
import com.calsavik.calendartime.widget.pomodoro.RingPieChartView;

/**
 * Holds one reference per named view. Callers must make a new binding if the view tree is inflated
 * again, because the fields never change after construction.
 */
public final class FragmentPomodoroStatisticalBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type. A layout whose top-level view
   * is anything else makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final LinearLayout cutTimeDuration;

  @NonNull
  public final LinearLayout cutTimeTrend;

  @NonNull
  public final LinearLayout focusDistributionContainer;

  @NonNull
  public final LinearLayout focusDistributionSubtitle;

  @NonNull
  public final TextView focusDuration;

  @NonNull
  public final RoundLinearLayout focusDurationButtonContainer;

  @NonNull
  public final RoundTextView focusDurationDay;

  @NonNull
  public final RoundTextView focusDurationMonth;

  @NonNull
  public final RoundTextView focusDurationWeek;

  @NonNull
  public final RoundLinearLayout focusTrendButtonContainer;

  @NonNull
  public final RoundTextView focusTrendMonth;

  @NonNull
  public final RoundTextView focusTrendWeek;

  @NonNull
  public final RoundTextView focusTrendYear;

  @NonNull
  public final ImageView imgRight;

  /**
   * A nested binding rather than a View. Code that needs views inside the included title reaches
   * them through this object's own fields.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final LinearLayout pomodoroLogLayout;

  @NonNull
  public final LinearLayout pomodoroLogSubtitle;

  @NonNull
  public final ImageView pomodoroPieLeft;

  @NonNull
  public final ImageView pomodoroPieRight;

  @NonNull
  public final TextView pomodoroPieTimeTitle;

  /**
   * GridLayout is the framework widget from android.widget, not the AndroidX grid, so only
   * framework GridLayout parameters apply to its children.
   */
  @NonNull
  public final GridLayout pomodoroStatisticalData;

  @NonNull
  public final ImageView pomodoroStatisticalLeft;

  @NonNull
  public final ImageView pomodoroStatisticalRight;

  @NonNull
  public final TextView pomodoroStatisticalTimeTitle;

  /**
   * ViewPager2 from AndroidX. The layout must declare this exact class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 pomodoroViewPager;

  @NonNull
  public final RingPieChartView scFocusLongerPieChar;

  @NonNull
  public final StatisticalCurve scFocusLongerTendency;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shareTextTime;

  @NonNull
  public final TextView shareTextTrend;

  @NonNull
  public final LinearLayout statisticsFocusLog;

  @NonNull
  public final TextView statisticsTodayFocus;

  @NonNull
  public final TextView statisticsTodayTomatoCount;

  @NonNull
  public final TextView statisticsTomatoTotal;

  @NonNull
  public final TextView statisticsTotalFocusDuration;

  @NonNull
  public final RoundLinearLayout todayFocusLayout;

  @NonNull
  public final TextView todayFocusText;

  @NonNull
  public final RoundLinearLayout todayPomodoroLayout;

  @NonNull
  public final TextView todayPomodoroText;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final RoundLinearLayout totalFocusDuration;

  @NonNull
  public final TextView totalFocusTitleText;

  @NonNull
  public final RoundLinearLayout totalPomodoroNum;

  @NonNull
  public final TextView totalPomodoroTitleText;

  @NonNull
  public final TextView tvLogLabel;

  /**
   * Copies each argument into the field of the same name and does not check for null. bind is the
   * path that proves every view exists before calling this. Many parameters share a type: for
   * example, cutTimeDuration and cutTimeTrend are both LinearLayout, and several RoundTextView
   * arguments sit side by side. A swapped argument in a call would therefore still compile, so
   * keep call sites in the same order as this list.
   */
  public FragmentPomodoroStatisticalBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull LinearLayout cutTimeDuration,
      @NonNull LinearLayout cutTimeTrend, @NonNull LinearLayout focusDistributionContainer,
      @NonNull LinearLayout focusDistributionSubtitle, @NonNull TextView focusDuration,
      @NonNull RoundLinearLayout focusDurationButtonContainer,
      @NonNull RoundTextView focusDurationDay, @NonNull RoundTextView focusDurationMonth,
      @NonNull RoundTextView focusDurationWeek,
      @NonNull RoundLinearLayout focusTrendButtonContainer, @NonNull RoundTextView focusTrendMonth,
      @NonNull RoundTextView focusTrendWeek, @NonNull RoundTextView focusTrendYear,
      @NonNull ImageView imgRight, @NonNull ItemCommonTransTitleBinding titleLayout,
      @NonNull LinearLayout pomodoroLogLayout, @NonNull LinearLayout pomodoroLogSubtitle,
      @NonNull ImageView pomodoroPieLeft, @NonNull ImageView pomodoroPieRight,
      @NonNull TextView pomodoroPieTimeTitle, @NonNull GridLayout pomodoroStatisticalData,
      @NonNull ImageView pomodoroStatisticalLeft, @NonNull ImageView pomodoroStatisticalRight,
      @NonNull TextView pomodoroStatisticalTimeTitle, @NonNull ViewPager2 pomodoroViewPager,
      @NonNull RingPieChartView scFocusLongerPieChar, @NonNull StatisticalCurve scFocusLongerTendency,
      @NonNull ScrollView scrollView, @NonNull TextView shareTextTime,
      @NonNull TextView shareTextTrend, @NonNull LinearLayout statisticsFocusLog,
      @NonNull TextView statisticsTodayFocus, @NonNull TextView statisticsTodayTomatoCount,
      @NonNull TextView statisticsTomatoTotal, @NonNull TextView statisticsTotalFocusDuration,
      @NonNull RoundLinearLayout todayFocusLayout, @NonNull TextView todayFocusText,
      @NonNull RoundLinearLayout todayPomodoroLayout, @NonNull TextView todayPomodoroText,
      @NonNull LinearLayout topView, @NonNull RoundLinearLayout totalFocusDuration,
      @NonNull TextView totalFocusTitleText, @NonNull RoundLinearLayout totalPomodoroNum,
      @NonNull TextView totalPomodoroTitleText, @NonNull TextView tvLogLabel) {
    // Plain field stores with no dependencies between them, so their order has no effect.
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.cutTimeDuration = cutTimeDuration;
    this.cutTimeTrend = cutTimeTrend;
    this.focusDistributionContainer = focusDistributionContainer;
    this.focusDistributionSubtitle = focusDistributionSubtitle;
    this.focusDuration = focusDuration;
    this.focusDurationButtonContainer = focusDurationButtonContainer;
    this.focusDurationDay = focusDurationDay;
    this.focusDurationMonth = focusDurationMonth;
    this.focusDurationWeek = focusDurationWeek;
    this.focusTrendButtonContainer = focusTrendButtonContainer;
    this.focusTrendMonth = focusTrendMonth;
    this.focusTrendWeek = focusTrendWeek;
    this.focusTrendYear = focusTrendYear;
    this.imgRight = imgRight;
    this.titleLayout = titleLayout;
    this.pomodoroLogLayout = pomodoroLogLayout;
    this.pomodoroLogSubtitle = pomodoroLogSubtitle;
    this.pomodoroPieLeft = pomodoroPieLeft;
    this.pomodoroPieRight = pomodoroPieRight;
    this.pomodoroPieTimeTitle = pomodoroPieTimeTitle;
    this.pomodoroStatisticalData = pomodoroStatisticalData;
    this.pomodoroStatisticalLeft = pomodoroStatisticalLeft;
    this.pomodoroStatisticalRight = pomodoroStatisticalRight;
    this.pomodoroStatisticalTimeTitle = pomodoroStatisticalTimeTitle;
    this.pomodoroViewPager = pomodoroViewPager;
    this.scFocusLongerPieChar = scFocusLongerPieChar;
    this.scFocusLongerTendency = scFocusLongerTendency;
    this.scrollView = scrollView;
    this.shareTextTime = shareTextTime;
    this.shareTextTrend = shareTextTrend;
    this.statisticsFocusLog = statisticsFocusLog;
    this.statisticsTodayFocus = statisticsTodayFocus;
    this.statisticsTodayTomatoCount = statisticsTodayTomatoCount;
    this.statisticsTomatoTotal = statisticsTomatoTotal;
    this.statisticsTotalFocusDuration = statisticsTotalFocusDuration;
    this.todayFocusLayout = todayFocusLayout;
    this.todayFocusText = todayFocusText;
    this.todayPomodoroLayout = todayPomodoroLayout;
    this.todayPomodoroText = todayPomodoroText;
    this.topView = topView;
    this.totalFocusDuration = totalFocusDuration;
    this.totalFocusTitleText = totalFocusTitleText;
    this.totalPomodoroNum = totalPomodoroNum;
    this.totalPomodoroTitleText = totalPomodoroTitleText;
    this.tvLogLabel = tvLogLabel;
  }

  /**
   * Returns the same LinearLayout that bind received. A fragment typically returns this from
   * onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout parameters from the XML are then
   * not resolved against any container until someone adds it.
   */
  @NonNull
  public static FragmentPomodoroStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here, not by the inflater. That way bind always receives the layout's own
   * root view, rather than the parent that inflate returns when it attaches.
   */
  @NonNull
  public static FragmentPomodoroStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to that parent
    // without adding the view yet. A null parent is allowed here.
    View root = inflater.inflate(R.layout.fragment_pomodoro_statistical, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Succeeds only if every listed ID is found under rootView with the expected type. It never
   * returns a partly filled binding.
   */
  @NonNull
  public static FragmentPomodoroStatisticalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each failed check breaks out of this block, which skips the constructor call. Lookups run
    // top to bottom, so the error always names the earliest missing ID in this sequence. For
    // example, if both focus_duration and img_right are absent, the message names focus_duration.
    missingId: {
      id = R.id.circle_indicator;
      // findChildViewById searches the views beneath rootView, not rootView itself. It is generic,
      // so the result is cast to the declared type at this assignment. A view with the right ID
      // but the wrong class throws ClassCastException here instead of breaking out.
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.cutTimeDuration;
      LinearLayout cutTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (cutTimeDuration == null) {
        break missingId;
      }

      id = R.id.cutTimeTrend;
      LinearLayout cutTimeTrend = ViewBindings.findChildViewById(rootView, id);
      if (cutTimeTrend == null) {
        break missingId;
      }

      id = R.id.focus_distribution_container;
      LinearLayout focusDistributionContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusDistributionContainer == null) {
        break missingId;
      }

      id = R.id.focus_distribution_subtitle;
      LinearLayout focusDistributionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (focusDistributionSubtitle == null) {
        break missingId;
      }

      id = R.id.focus_duration;
      TextView focusDuration = ViewBindings.findChildViewById(rootView, id);
      if (focusDuration == null) {
        break missingId;
      }

      id = R.id.focus_duration_button_container;
      RoundLinearLayout focusDurationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusDurationButtonContainer == null) {
        break missingId;
      }

      id = R.id.focus_duration_day;
      RoundTextView focusDurationDay = ViewBindings.findChildViewById(rootView, id);
      if (focusDurationDay == null) {
        break missingId;
      }

      id = R.id.focus_duration_month;
      RoundTextView focusDurationMonth = ViewBindings.findChildViewById(rootView, id);
      if (focusDurationMonth == null) {
        break missingId;
      }

      id = R.id.focus_duration_week;
      RoundTextView focusDurationWeek = ViewBindings.findChildViewById(rootView, id);
      if (focusDurationWeek == null) {
        break missingId;
      }

      id = R.id.focus_trend_button_container;
      RoundLinearLayout focusTrendButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusTrendButtonContainer == null) {
        break missingId;
      }

      id = R.id.focus_trend_month;
      RoundTextView focusTrendMonth = ViewBindings.findChildViewById(rootView, id);
      if (focusTrendMonth == null) {
        break missingId;
      }

      id = R.id.focus_trend_week;
      RoundTextView focusTrendWeek = ViewBindings.findChildViewById(rootView, id);
      if (focusTrendWeek == null) {
        break missingId;
      }

      id = R.id.focus_trend_year;
      RoundTextView focusTrendYear = ViewBindings.findChildViewById(rootView, id);
      if (focusTrendYear == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // Looked up as a plain View, because the included layout's root type is checked by the
      // nested binding, not here.
      id = R.id.mTitleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any missing view inside the included layout is reported by
      // ItemCommonTransTitleBinding.bind, which runs before the remaining lookups below.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.pomodoroLogLayout;
      LinearLayout pomodoroLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroLogLayout == null) {
        break missingId;
      }

      id = R.id.pomodoro_log_subtitle;
      LinearLayout pomodoroLogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroLogSubtitle == null) {
        break missingId;
      }

      id = R.id.pomodoro_pie_left;
      ImageView pomodoroPieLeft = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroPieLeft == null) {
        break missingId;
      }

      id = R.id.pomodoro_pie_right;
      ImageView pomodoroPieRight = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroPieRight == null) {
        break missingId;
      }

      id = R.id.pomodoro_pie_time_title;
      TextView pomodoroPieTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroPieTimeTitle == null) {
        break missingId;
      }

      id = R.id.pomodoro_statistical_data;
      GridLayout pomodoroStatisticalData = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroStatisticalData == null) {
        break missingId;
      }

      id = R.id.pomodoro_statistical_left;
      ImageView pomodoroStatisticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroStatisticalLeft == null) {
        break missingId;
      }

      id = R.id.pomodoro_statistical_right;
      ImageView pomodoroStatisticalRight = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroStatisticalRight == null) {
        break missingId;
      }

      id = R.id.pomodoro_statistical_time_title;
      TextView pomodoroStatisticalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroStatisticalTimeTitle == null) {
        break missingId;
      }

      id = R.id.pomodoro_viewPager;
      ViewPager2 pomodoroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroViewPager == null) {
        break missingId;
      }

      // RingPieChartView and StatisticalCurve are app widgets. A layout change that swaps either
      // class breaks this assignment at runtime, not at build time.
      id = R.id.sc_focus_longer_pie_char;
      RingPieChartView scFocusLongerPieChar = ViewBindings.findChildViewById(rootView, id);
      if (scFocusLongerPieChar == null) {
        break missingId;
      }

      id = R.id.sc_focus_longer_tendency;
      StatisticalCurve scFocusLongerTendency = ViewBindings.findChildViewById(rootView, id);
      if (scFocusLongerTendency == null) {
        break missingId;
      }

      // The ScrollView is a descendant of the root, which is a LinearLayout, so the whole screen
      // is not inside this scroller.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareTextTime;
      TextView shareTextTime = ViewBindings.findChildViewById(rootView, id);
      if (shareTextTime == null) {
        break missingId;
      }

      id = R.id.shareTextTrend;
      TextView shareTextTrend = ViewBindings.findChildViewById(rootView, id);
      if (shareTextTrend == null) {
        break missingId;
      }

      id = R.id.statistics_focus_log;
      LinearLayout statisticsFocusLog = ViewBindings.findChildViewById(rootView, id);
      if (statisticsFocusLog == null) {
        break missingId;
      }

      id = R.id.statistics_today_focus;
      TextView statisticsTodayFocus = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTodayFocus == null) {
        break missingId;
      }

      id = R.id.statistics_today_tomato_count;
      TextView statisticsTodayTomatoCount = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTodayTomatoCount == null) {
        break missingId;
      }

      id = R.id.statistics_tomato_total;
      TextView statisticsTomatoTotal = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTomatoTotal == null) {
        break missingId;
      }

      id = R.id.statistics_total_focus_duration;
      TextView statisticsTotalFocusDuration = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTotalFocusDuration == null) {
        break missingId;
      }

      id = R.id.todayFocusLayout;
      RoundLinearLayout todayFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayFocusLayout == null) {
        break missingId;
      }

      id = R.id.todayFocusText;
      TextView todayFocusText = ViewBindings.findChildViewById(rootView, id);
      if (todayFocusText == null) {
        break missingId;
      }

      id = R.id.todayPomodoroLayout;
      RoundLinearLayout todayPomodoroLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayPomodoroLayout == null) {
        break missingId;
      }

      id = R.id.todayPomodoroText;
      TextView todayPomodoroText = ViewBindings.findChildViewById(rootView, id);
      if (todayPomodoroText == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.totalFocusDuration;
      RoundLinearLayout totalFocusDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalFocusDuration == null) {
        break missingId;
      }

      id = R.id.totalFocusTitleText;
      TextView totalFocusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalFocusTitleText == null) {
        break missingId;
      }

      id = R.id.totalPomodoroNum;
      RoundLinearLayout totalPomodoroNum = ViewBindings.findChildViewById(rootView, id);
      if (totalPomodoroNum == null) {
        break missingId;
      }

      id = R.id.totalPomodoroTitleText;
      TextView totalPomodoroTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPomodoroTitleText == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every local holds a non-null view of the expected type.
      id = R.id.tv_log_label;
      TextView tvLogLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogLabel == null) {
        break missingId;
      }

      // The cast is the only type check on the root. The arguments must keep the constructor's
      // exact order, since several neighbours share types and a swap would compile.
      return new FragmentPomodoroStatisticalBinding((LinearLayout) rootView, circleIndicator,
          cutTimeDuration, cutTimeTrend, focusDistributionContainer, focusDistributionSubtitle,
          focusDuration, focusDurationButtonContainer, focusDurationDay, focusDurationMonth,
          focusDurationWeek, focusTrendButtonContainer, focusTrendMonth, focusTrendWeek,
          focusTrendYear, imgRight, binding_titleLayout, pomodoroLogLayout, pomodoroLogSubtitle,
          pomodoroPieLeft, pomodoroPieRight, pomodoroPieTimeTitle, pomodoroStatisticalData,
          pomodoroStatisticalLeft, pomodoroStatisticalRight, pomodoroStatisticalTimeTitle,
          pomodoroViewPager, scFocusLongerPieChar, scFocusLongerTendency, scrollView, shareTextTime,
          shareTextTrend, statisticsFocusLog, statisticsTodayFocus, statisticsTodayTomatoCount,
          statisticsTomatoTotal, statisticsTotalFocusDuration, todayFocusLayout, todayFocusText,
          todayPomodoroLayout, todayPomodoroText, topView, totalFocusDuration, totalFocusTitleText,
          totalPomodoroNum, totalPomodoroTitleText, tvLogLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable string of
    // the form package:id/name, so the message shows the layout name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that is absent from the inflated layout.
    // Nothing catches it here, so callers of inflate and bind see it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
