/*
 * Binds the dialog_widget_show_setting layout: a LinearLayout root with an included cancel/confirm
 * bar, seven included label rows and an inner LinearLayout with id rootView. Both inflate methods
 * end in bind, which finds each include by id and wraps it with its own binding. The fields
 * therefore expose DialogBottomCancelAndConfirmBinding and ItemMineLabelBinding objects rather
 * than raw views. The first id not found stops construction with a NullPointerException naming it,
 * so an instance only exists once all nine children have been resolved.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogWidgetShowSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * Seven fields share the ItemMineLabelBinding type, one per included row. Each is built from a
   * different layout id, mShowBirth through mShowTodo, with the leading m dropped in the field
   * name.
   */
  @NonNull
  public final ItemMineLabelBinding showBirth;

  @NonNull
  public final ItemMineLabelBinding showDiary;

  @NonNull
  public final ItemMineLabelBinding showFinish;

  @NonNull
  public final ItemMineLabelBinding showHoliday;

  @NonNull
  public final ItemMineLabelBinding showLastDay;

  @NonNull
  public final ItemMineLabelBinding showTarget;

  @NonNull
  public final ItemMineLabelBinding showTodo;

  /**
   * Distinct from root: bind finds it by the id rootView among the root's descendants, whereas
   * root is the inflated view itself.
   */
  @NonNull
  public final LinearLayout rootView;

  public DialogWidgetShowSettingBinding(@NonNull LinearLayout root,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull ItemMineLabelBinding showBirth, @NonNull ItemMineLabelBinding showDiary,
      @NonNull ItemMineLabelBinding showFinish, @NonNull ItemMineLabelBinding showHoliday,
      @NonNull ItemMineLabelBinding showLastDay, @NonNull ItemMineLabelBinding showTarget,
      @NonNull ItemMineLabelBinding showTodo, @NonNull LinearLayout rootView) {
    this.root = root;
    this.bottomOpt = bottomOpt;
    this.showBirth = showBirth;
    this.showDiary = showDiary;
    this.showFinish = showFinish;
    this.showHoliday = showHoliday;
    this.showLastDay = showLastDay;
    this.showTarget = showTarget;
    this.showTodo = showTodo;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWidgetShowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetShowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; with attachToParent true, parent must be non-null since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_widget_show_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetShowSettingBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.mShowBirth;
      View mShowBirth = ViewBindings.findChildViewById(rootView, id);
      if (mShowBirth == null) {
        break missingId;
      }
      // Each row's view is wrapped as soon as it is found, so a failure inside a row's bind
      // happens before later rows are checked.
      ItemMineLabelBinding binding_mShowBirth = ItemMineLabelBinding.bind(mShowBirth);

      id = R.id.mShowDiary;
      View mShowDiary = ViewBindings.findChildViewById(rootView, id);
      if (mShowDiary == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowDiary = ItemMineLabelBinding.bind(mShowDiary);

      id = R.id.mShowFinish;
      View mShowFinish = ViewBindings.findChildViewById(rootView, id);
      if (mShowFinish == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowFinish = ItemMineLabelBinding.bind(mShowFinish);

      id = R.id.mShowHoliday;
      View mShowHoliday = ViewBindings.findChildViewById(rootView, id);
      if (mShowHoliday == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowHoliday = ItemMineLabelBinding.bind(mShowHoliday);

      id = R.id.mShowLastDay;
      View mShowLastDay = ViewBindings.findChildViewById(rootView, id);
      if (mShowLastDay == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowLastDay = ItemMineLabelBinding.bind(mShowLastDay);

      id = R.id.mShowTarget;
      View mShowTarget = ViewBindings.findChildViewById(rootView, id);
      if (mShowTarget == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowTarget = ItemMineLabelBinding.bind(mShowTarget);

      id = R.id.mShowTodo;
      View mShowTodo = ViewBindings.findChildViewById(rootView, id);
      if (mShowTodo == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_mShowTodo = ItemMineLabelBinding.bind(mShowTodo);

      // The parameter is already named rootView, so the found child is held in rootView_ to keep
      // the two apart.
      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // Only the outer view is cast to LinearLayout here, after every lookup has succeeded;
      // rootView_ goes into the rootView field.
      return new DialogWidgetShowSettingBinding((LinearLayout) rootView, binding_bottomOpt,
          binding_mShowBirth, binding_mShowDiary, binding_mShowFinish, binding_mShowHoliday,
          binding_mShowLastDay, binding_mShowTarget, binding_mShowTodo, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
