/*
 * Holds typed references to the views of the fragment_ai_class_create layout: confirm and cancel
 * text buttons, a bottom row, several setting rows with their value texts, a switch with its row,
 * five icons and a nested title bar binding. Instances come either from an inflate overload, which
 * creates the tree and then calls bind, or from bind on an existing tree. bind searches for each
 * required id in a fixed order and builds the object only when every search succeeds. The
 * constructor copies its arguments into public final fields, so the references stay fixed for the
 * life of the binding and callers share them read-only. A missing view makes bind throw a
 * NullPointerException whose message carries that view's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class FragmentAiClassCreateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and identical to rootContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Found under R.id.right1; the other numbered icons follow the same pattern with right2 through
   * right5.
   */
  @NonNull
  public final ImageView right1Icon;

  @NonNull
  public final ImageView right2Icon;

  @NonNull
  public final ImageView right3Icon;

  @NonNull
  public final ImageView right4Icon;

  @NonNull
  public final ImageView right5Icon;

  /**
   * Same object as rootView, taken by casting the root inside bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Field names drop or change the layout ids' form, for example this one is found under
   * R.id.setClassTime and termWeekNumText under R.id.termWeekNum.
   */
  @NonNull
  public final LinearLayout setClassTimeLayout;

  @NonNull
  public final LinearLayout setDaysNodeNumLayout;

  @NonNull
  public final LinearLayout setTermNameLayout;

  @NonNull
  public final LinearLayout setTermStartDateLayout;

  @NonNull
  public final LinearLayout setTermWeekNumLayout;

  @NonNull
  public final LinearLayout skipHolidayLayout;

  /**
   * Typed as the third-party SwitchButton, so the view under R.id.skipHolidaySwitch must be that
   * class or a subclass for bind to return it.
   */
  @NonNull
  public final SwitchButton skipHolidaySwitch;

  @NonNull
  public final TextView termClassTimeText;

  @NonNull
  public final TextView termDaysClassNumText;

  @NonNull
  public final TextView termStartDateText;

  @NonNull
  public final TextView termTitleText;

  @NonNull
  public final TextView termWeekNumText;

  /**
   * Built from the view under R.id.titleBar by ItemCommonTransTitleBinding.bind, so its own
   * required ids are checked at that point too.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBarBinding;

  /**
   * Takes every view in field order and assigns each one unchanged; calling it directly skips the
   * presence checks that bind performs.
   */
  public FragmentAiClassCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ImageView right1Icon, @NonNull ImageView right2Icon, @NonNull ImageView right3Icon,
      @NonNull ImageView right4Icon, @NonNull ImageView right5Icon,
      @NonNull RelativeLayout rootContainer, @NonNull LinearLayout setClassTimeLayout,
      @NonNull LinearLayout setDaysNodeNumLayout, @NonNull LinearLayout setTermNameLayout,
      @NonNull LinearLayout setTermStartDateLayout, @NonNull LinearLayout setTermWeekNumLayout,
      @NonNull LinearLayout skipHolidayLayout, @NonNull SwitchButton skipHolidaySwitch,
      @NonNull TextView termClassTimeText, @NonNull TextView termDaysClassNumText,
      @NonNull TextView termStartDateText, @NonNull TextView termTitleText,
      @NonNull TextView termWeekNumText, @NonNull ItemCommonTransTitleBinding titleBarBinding) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.right1Icon = right1Icon;
    this.right2Icon = right2Icon;
    this.right3Icon = right3Icon;
    this.right4Icon = right4Icon;
    this.right5Icon = right5Icon;
    this.rootContainer = rootContainer;
    this.setClassTimeLayout = setClassTimeLayout;
    this.setDaysNodeNumLayout = setDaysNodeNumLayout;
    this.setTermNameLayout = setTermNameLayout;
    this.setTermStartDateLayout = setTermStartDateLayout;
    this.setTermWeekNumLayout = setTermWeekNumLayout;
    this.skipHolidayLayout = skipHolidayLayout;
    this.skipHolidaySwitch = skipHolidaySwitch;
    this.termClassTimeText = termClassTimeText;
    this.termDaysClassNumText = termDaysClassNumText;
    this.termStartDateText = termStartDateText;
    this.termTitleText = termTitleText;
    this.termWeekNumText = termWeekNumText;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiClassCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiClassCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here and the root is added manually below when requested; a true
    // attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_ai_class_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned object refers to views already placed in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiClassCreateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: every failed lookup breaks to the code after it,
    // with id left at the failing value.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Assigning id before each search is what lets the error message name the exact view that
      // was not found.
      id = R.id.right1;
      ImageView right1Icon = ViewBindings.findChildViewById(rootView, id);
      if (right1Icon == null) {
        break missingId;
      }

      id = R.id.right2;
      ImageView right2Icon = ViewBindings.findChildViewById(rootView, id);
      if (right2Icon == null) {
        break missingId;
      }

      id = R.id.right3;
      ImageView right3Icon = ViewBindings.findChildViewById(rootView, id);
      if (right3Icon == null) {
        break missingId;
      }

      id = R.id.right4;
      ImageView right4Icon = ViewBindings.findChildViewById(rootView, id);
      if (right4Icon == null) {
        break missingId;
      }

      id = R.id.right5;
      ImageView right5Icon = ViewBindings.findChildViewById(rootView, id);
      if (right5Icon == null) {
        break missingId;
      }

      // This cast is unchecked until run time; a layout whose root is another ViewGroup type
      // throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.setClassTime;
      LinearLayout setClassTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setClassTimeLayout == null) {
        break missingId;
      }

      id = R.id.setDaysNodeNum;
      LinearLayout setDaysNodeNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setDaysNodeNumLayout == null) {
        break missingId;
      }

      id = R.id.setTermName;
      LinearLayout setTermNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTermNameLayout == null) {
        break missingId;
      }

      id = R.id.setTermStartDate;
      LinearLayout setTermStartDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTermStartDateLayout == null) {
        break missingId;
      }

      id = R.id.setTermWeekNum;
      LinearLayout setTermWeekNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTermWeekNumLayout == null) {
        break missingId;
      }

      id = R.id.skipHolidayLayout;
      LinearLayout skipHolidayLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipHolidayLayout == null) {
        break missingId;
      }

      id = R.id.skipHolidaySwitch;
      SwitchButton skipHolidaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipHolidaySwitch == null) {
        break missingId;
      }

      id = R.id.termClassTime;
      TextView termClassTimeText = ViewBindings.findChildViewById(rootView, id);
      if (termClassTimeText == null) {
        break missingId;
      }

      id = R.id.termDaysClassNum;
      TextView termDaysClassNumText = ViewBindings.findChildViewById(rootView, id);
      if (termDaysClassNumText == null) {
        break missingId;
      }

      id = R.id.termStartDate;
      TextView termStartDateText = ViewBindings.findChildViewById(rootView, id);
      if (termStartDateText == null) {
        break missingId;
      }

      id = R.id.termTitle;
      TextView termTitleText = ViewBindings.findChildViewById(rootView, id);
      if (termTitleText == null) {
        break missingId;
      }

      id = R.id.termWeekNum;
      TextView termWeekNumText = ViewBindings.findChildViewById(rootView, id);
      if (termWeekNumText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is first found as a plain View and only then wrapped, so a missing bar is
      // reported through the same path as the other views.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding titleBarBinding = ItemCommonTransTitleBinding.bind(titleBar);

      // Reached only when all searches succeeded, so every argument passed here is non-null.
      return new FragmentAiClassCreateBinding((RelativeLayout) rootView, bottomLayout, btnCancel,
          btnConfirm, right1Icon, right2Icon, right3Icon, right4Icon, right5Icon, rootContainer,
          setClassTimeLayout, setDaysNodeNumLayout, setTermNameLayout, setTermStartDateLayout,
          setTermWeekNumLayout, skipHolidayLayout, skipHolidaySwitch, termClassTimeText,
          termDaysClassNumText, termStartDateText, termTitleText, termWeekNumText, titleBarBinding);
    }
    // For example, if termTitle were missing, id still equals R.id.termTitle, and getResourceName
    // gives its full name, such as com.calsavik.calendartime:id/termTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
