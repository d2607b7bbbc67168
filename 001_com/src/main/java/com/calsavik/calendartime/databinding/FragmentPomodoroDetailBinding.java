/*
 * Binds the views of the pomodoro detail layout to typed, non-null fields, with a DrawerLayout as
 * the root. The two inflate methods create the layout and then call bind, which can also be given
 * an already inflated root. bind looks up 32 children by id in a fixed order and fills the
 * drawerLayout field by casting the root itself. It then passes everything to the constructor,
 * whose argument order must match the final call in bind. If any child is missing, bind throws
 * with the name of the first missing id, so a binding from bind has every field set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.pomodoro.PomodoroView;
import com.calsavik.calendartime.widget.tabview.TabShortLineLayout;

public final class FragmentPomodoroDetailBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LinearLayout completeRestLayout;

  @NonNull
  public final FrameLayout countDownLayout;

  @NonNull
  public final TextView focusCompleteGetTomato;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView imgCompleteTomato;

  @NonNull
  public final ImageView lightModel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mCompleteHint;

  @NonNull
  public final TextView mCountDown;

  /**
   * Not looked up by id: bind fills it by casting the root, so when built by bind this and
   * rootView are the same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Several fields are named differently from their ids: this one comes from mPomodoroView, and
   * restExecuteButton, skipRestButton and startExecuteButton come from mRestExecute, mSkipRest and
   * mStartExecute, so search the layout by id, not by field name.
   */
  @NonNull
  public final PomodoroView pomodoroView;

  @NonNull
  public final RoundTextView restExecuteButton;

  @NonNull
  public final RoundTextView skipRestButton;

  @NonNull
  public final RoundTextView startExecuteButton;

  @NonNull
  public final TextView musicTip;

  @NonNull
  public final FrameLayout pomodorDrawContent;

  @NonNull
  public final LinearLayout pomodoroListMore;

  @NonNull
  public final ImageView pomodoroMore;

  @NonNull
  public final TextView pomodoroTitle;

  @NonNull
  public final TabShortLineLayout pomodoroTypeTab;

  @NonNull
  public final LinearLayout pomodoroViewLayout;

  @NonNull
  public final LinearLayout recommendList;

  @NonNull
  public final HorizontalScrollView recommendScroll;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final ImageView statisticsButton;

  @NonNull
  public final TextView textPositiveTiming;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final ImageView tomatoBackgroundMusic;

  @NonNull
  public final ImageView tomatoCount;

  @NonNull
  public final TextView tomatoCountText;

  @NonNull
  public final RoundTextView tomatoEnd;

  @NonNull
  public final ImageView zoomFloatWindow;

  /**
   * Stores each argument unchanged; the parameter order matches the field order and the call at
   * the end of bind, so adding or removing a view means changing all three in step.
   */
  public FragmentPomodoroDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout completeRestLayout, @NonNull FrameLayout countDownLayout,
      @NonNull TextView focusCompleteGetTomato, @NonNull ImageView fullScreen,
      @NonNull ImageView imgCompleteTomato, @NonNull ImageView lightModel,
      @NonNull LinearLayout linearLayout, @NonNull ImageView mBack,
      @NonNull TextView mCompleteHint, @NonNull TextView mCountDown,
      @NonNull DrawerLayout drawerLayout, @NonNull PomodoroView pomodoroView,
      @NonNull RoundTextView restExecuteButton, @NonNull RoundTextView skipRestButton,
      @NonNull RoundTextView startExecuteButton, @NonNull TextView musicTip,
      @NonNull FrameLayout pomodorDrawContent, @NonNull LinearLayout pomodoroListMore,
      @NonNull ImageView pomodoroMore, @NonNull TextView pomodoroTitle,
      @NonNull TabShortLineLayout pomodoroTypeTab, @NonNull LinearLayout pomodoroViewLayout,
      @NonNull LinearLayout recommendList, @NonNull HorizontalScrollView recommendScroll,
      @NonNull TextView restTime, @NonNull ImageView statisticsButton,
      @NonNull TextView textPositiveTiming, @NonNull Space titleSpace,
      @NonNull ImageView tomatoBackgroundMusic, @NonNull ImageView tomatoCount,
      @NonNull TextView tomatoCountText, @NonNull RoundTextView tomatoEnd,
      @NonNull ImageView zoomFloatWindow) {
    this.rootView = rootView;
    this.completeRestLayout = completeRestLayout;
    this.countDownLayout = countDownLayout;
    this.focusCompleteGetTomato = focusCompleteGetTomato;
    this.fullScreen = fullScreen;
    this.imgCompleteTomato = imgCompleteTomato;
    this.lightModel = lightModel;
    this.linearLayout = linearLayout;
    this.mBack = mBack;
    this.mCompleteHint = mCompleteHint;
    this.mCountDown = mCountDown;
    this.drawerLayout = drawerLayout;
    this.pomodoroView = pomodoroView;
    this.restExecuteButton = restExecuteButton;
    this.skipRestButton = skipRestButton;
    this.startExecuteButton = startExecuteButton;
    this.musicTip = musicTip;
    this.pomodorDrawContent = pomodorDrawContent;
    this.pomodoroListMore = pomodoroListMore;
    this.pomodoroMore = pomodoroMore;
    this.pomodoroTitle = pomodoroTitle;
    this.pomodoroTypeTab = pomodoroTypeTab;
    this.pomodoroViewLayout = pomodoroViewLayout;
    this.recommendList = recommendList;
    this.recommendScroll = recommendScroll;
    this.restTime = restTime;
    this.statisticsButton = statisticsButton;
    this.textPositiveTiming = textPositiveTiming;
    this.titleSpace = titleSpace;
    this.tomatoBackgroundMusic = tomatoBackgroundMusic;
    this.tomatoCount = tomatoCount;
    this.tomatoCountText = tomatoCountText;
    this.tomatoEnd = tomatoEnd;
    this.zoomFloatWindow = zoomFloatWindow;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the outermost view of the layout, typed as DrawerLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static FragmentPomodoroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches; when attachToParent is true, addView
    // below does it and needs a non-null parent, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pomodoro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout goes through the same
    // required-view checks as one passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null ends this labeled block and no later lookup runs, so a layout missing several
    // views reports only the earliest one in this order; e.g. with both rest_time and tomato_end
    // absent, the message names rest_time.
    missingId: {
      id = R.id.complete_rest_layout;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // lets each check below break out with id still set.
      LinearLayout completeRestLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeRestLayout == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      FrameLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.focus_complete_get_tomato;
      TextView focusCompleteGetTomato = ViewBindings.findChildViewById(rootView, id);
      if (focusCompleteGetTomato == null) {
        break missingId;
      }

      id = R.id.fullScreen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.imgCompleteTomato;
      ImageView imgCompleteTomato = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteTomato == null) {
        break missingId;
      }

      id = R.id.lightModel;
      ImageView lightModel = ViewBindings.findChildViewById(rootView, id);
      if (lightModel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mCompleteHint;
      TextView mCompleteHint = ViewBindings.findChildViewById(rootView, id);
      if (mCompleteHint == null) {
        break missingId;
      }

      id = R.id.mCountDown;
      TextView mCountDown = ViewBindings.findChildViewById(rootView, id);
      if (mCountDown == null) {
        break missingId;
      }

      // This cast sits between the tenth and eleventh lookups, so a root that is not a
      // DrawerLayout passes the first ten checks and then throws ClassCastException instead of the
      // missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mPomodoroView;
      PomodoroView pomodoroView = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroView == null) {
        break missingId;
      }

      id = R.id.mRestExecute;
      RoundTextView restExecuteButton = ViewBindings.findChildViewById(rootView, id);
      if (restExecuteButton == null) {
        break missingId;
      }

      id = R.id.mSkipRest;
      RoundTextView skipRestButton = ViewBindings.findChildViewById(rootView, id);
      if (skipRestButton == null) {
        break missingId;
      }

      id = R.id.mStartExecute;
      RoundTextView startExecuteButton = ViewBindings.findChildViewById(rootView, id);
      if (startExecuteButton == null) {
        break missingId;
      }

      id = R.id.musicTip;
      TextView musicTip = ViewBindings.findChildViewById(rootView, id);
      if (musicTip == null) {
        break missingId;
      }

      id = R.id.pomodorDrawContent;
      FrameLayout pomodorDrawContent = ViewBindings.findChildViewById(rootView, id);
      if (pomodorDrawContent == null) {
        break missingId;
      }

      id = R.id.pomodoro_list_more;
      LinearLayout pomodoroListMore = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroListMore == null) {
        break missingId;
      }

      id = R.id.pomodoro_more;
      ImageView pomodoroMore = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroMore == null) {
        break missingId;
      }

      id = R.id.pomodoro_title;
      TextView pomodoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTitle == null) {
        break missingId;
      }

      id = R.id.pomodoro_type_tab;
      TabShortLineLayout pomodoroTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTypeTab == null) {
        break missingId;
      }

      id = R.id.pomodoroViewLayout;
      LinearLayout pomodoroViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroViewLayout == null) {
        break missingId;
      }

      id = R.id.recommendList;
      LinearLayout recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommendScroll;
      HorizontalScrollView recommendScroll = ViewBindings.findChildViewById(rootView, id);
      if (recommendScroll == null) {
        break missingId;
      }

      id = R.id.rest_time;
      TextView restTime = ViewBindings.findChildViewById(rootView, id);
      if (restTime == null) {
        break missingId;
      }

      id = R.id.statistics_button;
      ImageView statisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (statisticsButton == null) {
        break missingId;
      }

      id = R.id.text_positive_timing;
      TextView textPositiveTiming = ViewBindings.findChildViewById(rootView, id);
      if (textPositiveTiming == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.tomato_background_music;
      ImageView tomatoBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (tomatoBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.tomato_count;
      ImageView tomatoCount = ViewBindings.findChildViewById(rootView, id);
      if (tomatoCount == null) {
        break missingId;
      }

      id = R.id.tomato_count_text;
      TextView tomatoCountText = ViewBindings.findChildViewById(rootView, id);
      if (tomatoCountText == null) {
        break missingId;
      }

      id = R.id.tomato_end;
      RoundTextView tomatoEnd = ViewBindings.findChildViewById(rootView, id);
      if (tomatoEnd == null) {
        break missingId;
      }

      id = R.id.zoom_float_window;
      ImageView zoomFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (zoomFloatWindow == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views; the root is cast again here, which cannot
      // fail because the cast to drawerLayout has already succeeded.
      return new FragmentPomodoroDetailBinding((DrawerLayout) rootView, completeRestLayout,
          countDownLayout, focusCompleteGetTomato, fullScreen, imgCompleteTomato, lightModel,
          linearLayout, mBack, mCompleteHint, mCountDown, drawerLayout, pomodoroView,
          restExecuteButton, skipRestButton, startExecuteButton, musicTip, pomodorDrawContent,
          pomodoroListMore, pomodoroMore, pomodoroTitle, pomodoroTypeTab, pomodoroViewLayout,
          recommendList, recommendScroll, restTime, statisticsButton, textPositiveTiming, titleSpace,
          tomatoBackgroundMusic, tomatoCount, tomatoCountText, tomatoEnd, zoomFloatWindow);
    }
    // Reached only through a break, so id is the id of the missing view; getResourceName turns it
    // into its full name, such as package:id/rest_time, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a resource or state exception, so
    // callers handling errors around inflate or bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
