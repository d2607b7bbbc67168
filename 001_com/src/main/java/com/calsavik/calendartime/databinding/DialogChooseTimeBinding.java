/*
 * Gives typed access to the dialog_choose_time layout: an all-day SwitchButton, cancel and confirm
 * TextViews, three containers and three WheelView columns. inflate creates the view tree and
 * passes it to bind, which finds each child by ID in a fixed order and stops at the first one that
 * is absent. The root LinearLayout is stored twice, as rootView and as rootView1, so both fields
 * refer to the same object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogChooseTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton allDaySwitch;

  /**
   * Always the same instance as rootView, because bind passes its single cast root into both
   * constructor slots.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final TextView dialogBottomCancel;

  @NonNull
  public final TextView dialogBottomConfirm;

  @NonNull
  public final LinearLayout emptyImg;

  @NonNull
  public final LinearLayout llDlgChooseTime;

  @NonNull
  public final FrameLayout setTimeLayout;

  @NonNull
  public final WheelView wheelAmPm;

  @NonNull
  public final WheelView wheelHours;

  @NonNull
  public final WheelView wheelMinus;

  public DialogChooseTimeBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton allDaySwitch, @NonNull LinearLayout rootView1,
      @NonNull TextView dialogBottomCancel,
      @NonNull TextView dialogBottomConfirm, @NonNull LinearLayout emptyImg,
      @NonNull LinearLayout llDlgChooseTime, @NonNull FrameLayout setTimeLayout,
      @NonNull WheelView wheelAmPm, @NonNull WheelView wheelHours, @NonNull WheelView wheelMinus) {
    this.rootView = rootView;
    this.allDaySwitch = allDaySwitch;
    this.rootView1 = rootView1;
    this.dialogBottomCancel = dialogBottomCancel;
    this.dialogBottomConfirm = dialogBottomConfirm;
    this.emptyImg = emptyImg;
    this.llDlgChooseTime = llDlgChooseTime;
    this.setTimeLayout = setTimeLayout;
    this.wheelAmPm = wheelAmPm;
    this.wheelHours = wheelHours;
    this.wheelMinus = wheelMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView runs only when the flag is true, so the
    // parent still shapes layout params without the view being added on every call; a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check fails and breaks out of this block, id
    // still holds the ID that was missing, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.allDaySwitch;
      SwitchButton allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      // The cast comes after the allDaySwitch check, so a missing switch is reported by ID before
      // a root of the wrong type can raise ClassCastException; the later lookups still search the
      // uncast rootView.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.dialog_bottom_cancel;
      TextView dialogBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_confirm;
      TextView dialogBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomConfirm == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      LinearLayout emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.ll_dlg_choose_time;
      LinearLayout llDlgChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (llDlgChooseTime == null) {
        break missingId;
      }

      id = R.id.setTimeLayout;
      FrameLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.wheel_am_pm;
      WheelView wheelAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelAmPm == null) {
        break missingId;
      }

      id = R.id.wheel_hours;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.wheel_minus;
      WheelView wheelMinus = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinus == null) {
        break missingId;
      }

      // rootView_ fills both the rootView and the rootView1 slots. The result is returned only
      // after all nine children have been found.
      return new DialogChooseTimeBinding(rootView_, allDaySwitch, rootView_, dialogBottomCancel,
          dialogBottomConfirm, emptyImg, llDlgChooseTime, setTimeLayout, wheelAmPm, wheelHours,
          wheelMinus);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so that the
    // exception message names the view that was missing, for example the wheel_minus entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
