/*
 * Gives typed access to the views of the fragment_last_enter layout: a title EditText, rows for
 * date, remind and repeat choices, a widget option, a delete row, a SwitchButton, and an included
 * title layout. inflate builds the layout and passes its root to bind. bind looks up each required
 * view in a fixed order and throws, naming the first missing id, if any is absent. The included
 * title is not stored as a raw view; it is wrapped in its own ItemCommonTransTitleBinding, which
 * the titleLayout field exposes.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class FragmentLastEnterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout add2Widget;

  @NonNull
  public final ImageView add2WidgetImg;

  @NonNull
  public final TextView chooseTime;

  @NonNull
  public final ImageView chooseTimeImg;

  @NonNull
  public final LinearLayout dateChoose;

  /**
   * Typed only as View, so it offers no subclass methods. Callers get the generic View API only.
   */
  @NonNull
  public final View delLastDay;

  @NonNull
  public final EditText lastDayTitle;

  @NonNull
  public final LinearLayout llScheduleDelete;

  @NonNull
  public final LinearLayout remindChoose;

  @NonNull
  public final ImageView remindImg;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final LinearLayout repeatChoose;

  @NonNull
  public final ImageView repeatImg;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final SwitchButton switchTop;

  /**
   * A nested binding rather than a view. Its children are reached through titleLayout's own
   * fields, and its root is the view found under R.id.titleLayout.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  public FragmentLastEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout add2Widget, @NonNull ImageView add2WidgetImg,
      @NonNull TextView chooseTime, @NonNull ImageView chooseTimeImg,
      @NonNull LinearLayout dateChoose, @NonNull View delLastDay, @NonNull EditText lastDayTitle,
      @NonNull LinearLayout llScheduleDelete, @NonNull LinearLayout remindChoose,
      @NonNull ImageView remindImg, @NonNull TextView remindText,
      @NonNull LinearLayout repeatChoose, @NonNull ImageView repeatImg,
      @NonNull TextView repeatText, @NonNull SwitchButton switchTop,
      @NonNull ItemCommonTransTitleBinding titleLayout) {
    this.rootView = rootView;
    this.add2Widget = add2Widget;
    this.add2WidgetImg = add2WidgetImg;
    this.chooseTime = chooseTime;
    this.chooseTimeImg = chooseTimeImg;
    this.dateChoose = dateChoose;
    this.delLastDay = delLastDay;
    this.lastDayTitle = lastDayTitle;
    this.llScheduleDelete = llScheduleDelete;
    this.remindChoose = remindChoose;
    this.remindImg = remindImg;
    this.remindText = remindText;
    this.repeatChoose = repeatChoose;
    this.repeatImg = repeatImg;
    this.repeatText = repeatText;
    this.switchTop = switchTop;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done separately,
    // so the value passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_last_enter, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastEnterBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Completing the block always
    // returns a binding.
    missingId: {
      id = R.id.add2Widget;
      // Lookups search below rootView in field order. For example, if remindText is absent, the
      // ten lookups before it succeed, and the search stops with id at R.id.remindText.
      LinearLayout add2Widget = ViewBindings.findChildViewById(rootView, id);
      if (add2Widget == null) {
        break missingId;
      }

      id = R.id.add2WidgetImg;
      ImageView add2WidgetImg = ViewBindings.findChildViewById(rootView, id);
      if (add2WidgetImg == null) {
        break missingId;
      }

      id = R.id.chooseTime;
      TextView chooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseTime == null) {
        break missingId;
      }

      id = R.id.chooseTimeImg;
      ImageView chooseTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeImg == null) {
        break missingId;
      }

      id = R.id.dateChoose;
      LinearLayout dateChoose = ViewBindings.findChildViewById(rootView, id);
      if (dateChoose == null) {
        break missingId;
      }

      id = R.id.delLastDay;
      View delLastDay = ViewBindings.findChildViewById(rootView, id);
      if (delLastDay == null) {
        break missingId;
      }

      id = R.id.lastDayTitle;
      EditText lastDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastDayTitle == null) {
        break missingId;
      }

      id = R.id.ll_schedule_delete;
      LinearLayout llScheduleDelete = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleDelete == null) {
        break missingId;
      }

      id = R.id.remindChoose;
      LinearLayout remindChoose = ViewBindings.findChildViewById(rootView, id);
      if (remindChoose == null) {
        break missingId;
      }

      id = R.id.remindImg;
      ImageView remindImg = ViewBindings.findChildViewById(rootView, id);
      if (remindImg == null) {
        break missingId;
      }

      id = R.id.remindText;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.repeatChoose;
      LinearLayout repeatChoose = ViewBindings.findChildViewById(rootView, id);
      if (repeatChoose == null) {
        break missingId;
      }

      id = R.id.repeatImg;
      ImageView repeatImg = ViewBindings.findChildViewById(rootView, id);
      if (repeatImg == null) {
        break missingId;
      }

      id = R.id.repeatText;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchButton switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The included layout is first found as a plain View by its include id. The null check
      // ensures bind never reaches the nested bind with a null argument.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the included view's subtree, so its children are resolved against titleLayout rather
      // than this layout's root.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      // The root is cast to LinearLayout here, since this layout keeps no separate root field. A
      // root of another type fails with ClassCastException.
      return new FragmentLastEnterBinding((LinearLayout) rootView, add2Widget, add2WidgetImg,
          chooseTime, chooseTimeImg, dateChoose, delLastDay, lastDayTitle, llScheduleDelete,
          remindChoose, remindImg, remindText, repeatChoose, repeatImg, repeatText, switchTop,
          binding_titleLayout);
    }
    // The resource name, such as the full package:id/entry form of the missing id, makes the
    // NullPointerException message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
