/*
 * Holds typed references to the views of the dialog_schedule_tomato layout, whose root is a
 * FrameLayout. inflate builds the layout, adds it to a parent if asked, and hands the tree to
 * bind. bind looks up each child id in a fixed order and throws on the first one it cannot find;
 * otherwise it passes every view to the constructor. The resulting object stores only these final
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogScheduleTomatoBinding implements ViewBinding {
  /**
   * This is the FrameLayout returned by getRoot. bind casts the passed tree to it only after every
   * child lookup succeeds.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCountDown;

  @NonNull
  public final TextView btnKeepTime;

  @NonNull
  public final ImageView closeDialog;

  /**
   * countDownTime is a FrameLayout container, while countUpTime is a TextView. bind checks each
   * view against the type of its local, so the layout elements must keep these classes.
   */
  @NonNull
  public final FrameLayout countDownTime;

  @NonNull
  public final TextView countUpTime;

  @NonNull
  public final TextView pomodoroTimeText;

  @NonNull
  public final TextView startTomato;

  @NonNull
  public final LinearLayout tomatoDetail;

  @NonNull
  public final ImageView tomatoDetailImg;

  @NonNull
  public final TextView tomatoHour;

  @NonNull
  public final TextView tomatoMinute;

  @NonNull
  public final TextView tomatoNum;

  @NonNull
  public final RoundLinearLayout totalLayout;

  /**
   * Uses the project's timepicker WheelView. The element under wheelName must be that class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final WheelView wheelName;

  /**
   * Assigns the arguments as given, with no null check. bind is the path that ensures each one was
   * found.
   */
  public DialogScheduleTomatoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCountDown,
      @NonNull TextView btnKeepTime, @NonNull ImageView closeDialog,
      @NonNull FrameLayout countDownTime, @NonNull TextView countUpTime,
      @NonNull TextView pomodoroTimeText, @NonNull TextView startTomato,
      @NonNull LinearLayout tomatoDetail, @NonNull ImageView tomatoDetailImg,
      @NonNull TextView tomatoHour, @NonNull TextView tomatoMinute, @NonNull TextView tomatoNum,
      @NonNull RoundLinearLayout totalLayout, @NonNull WheelView wheelName) {
    this.rootView = rootView;
    this.btnCountDown = btnCountDown;
    this.btnKeepTime = btnKeepTime;
    this.closeDialog = closeDialog;
    this.countDownTime = countDownTime;
    this.countUpTime = countUpTime;
    this.pomodoroTimeText = pomodoroTimeText;
    this.startTomato = startTomato;
    this.tomatoDetail = tomatoDetail;
    this.tomatoDetailImg = tomatoDetailImg;
    this.tomatoHour = tomatoHour;
    this.tomatoMinute = tomatoMinute;
    this.tomatoNum = tomatoNum;
    this.totalLayout = totalLayout;
    this.wheelName = wheelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTomatoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTomatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. Attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_tomato, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws even though the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogScheduleTomatoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view. For
    // example, an absent tomatoNum makes the message end in the resource name of R.id.tomatoNum.
    missingId: {
      id = R.id.btnCountDown;
      TextView btnCountDown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountDown == null) {
        break missingId;
      }

      id = R.id.btnKeepTime;
      TextView btnKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepTime == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      FrameLayout countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.count_up_time;
      TextView countUpTime = ViewBindings.findChildViewById(rootView, id);
      if (countUpTime == null) {
        break missingId;
      }

      id = R.id.pomodoro_time_text;
      TextView pomodoroTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTimeText == null) {
        break missingId;
      }

      id = R.id.startTomato;
      TextView startTomato = ViewBindings.findChildViewById(rootView, id);
      if (startTomato == null) {
        break missingId;
      }

      id = R.id.tomatoDetail;
      LinearLayout tomatoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tomatoDetail == null) {
        break missingId;
      }

      id = R.id.tomatoDetailImg;
      ImageView tomatoDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (tomatoDetailImg == null) {
        break missingId;
      }

      id = R.id.tomatoHour;
      TextView tomatoHour = ViewBindings.findChildViewById(rootView, id);
      if (tomatoHour == null) {
        break missingId;
      }

      id = R.id.tomatoMinute;
      TextView tomatoMinute = ViewBindings.findChildViewById(rootView, id);
      if (tomatoMinute == null) {
        break missingId;
      }

      id = R.id.tomatoNum;
      TextView tomatoNum = ViewBindings.findChildViewById(rootView, id);
      if (tomatoNum == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      // Typed as RoundLinearLayout from the roundcorners library, so a plain LinearLayout under
      // this id would fail the cast, not the null check.
      RoundLinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.wheelName;
      WheelView wheelName = ViewBindings.findChildViewById(rootView, id);
      if (wheelName == null) {
        break missingId;
      }

      // Runs only when all lookups passed. The FrameLayout cast comes last, so a different root
      // type fails only here.
      return new DialogScheduleTomatoBinding((FrameLayout) rootView, btnCountDown, btnKeepTime,
          closeDialog, countDownTime, countUpTime, pomodoroTimeText, startTomato, tomatoDetail,
          tomatoDetailImg, tomatoHour, tomatoMinute, tomatoNum, totalLayout, wheelName);
    }
    // The resource name in package:type/entry form tells which view was missing, and the
    // NullPointerException ensures no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
