/*
 * Binds the views of the activity_main_ui_test layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree from the layout
 * resource, adds it to a parent if asked, and passes the root to bind. bind looks up each of the
 * twenty-four child views by id and hands them, with the root, to the constructor. A binding is
 * only returned when every lookup succeeds; otherwise bind throws a NullPointerException naming
 * the first missing id. The fields never change after construction, and getRoot returns the root
 * they were found under.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class ActivityMainUiTestBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout only after all
   * child lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseTagLayout;

  @NonNull
  public final ImageView classImg;

  @NonNull
  public final LinearLayout classLayout;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final ImageView diaryImg;

  @NonNull
  public final LinearLayout diaryLayout;

  @NonNull
  public final TextView diaryTitle;

  @NonNull
  public final ViewPager2 imagePage;

  @NonNull
  public final TextView jump;

  @NonNull
  public final TextView mSelect;

  @NonNull
  public final TextView pomodoroTitle;

  @NonNull
  public final LinearLayout preceptBLayout;

  @NonNull
  public final LinearLayout preceptCLayout;

  @NonNull
  public final ImageView scheduleImg;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final LinearLayout tabIndicator;

  @NonNull
  public final ImageView targetImg;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final TextView targetTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView tomatoImg;

  @NonNull
  public final LinearLayout tomatoLayout;

  /**
   * Stores each view exactly as given and checks nothing itself, so a caller other than bind must
   * supply non-null views that really belong to this layout.
   */
  public ActivityMainUiTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseTagLayout, @NonNull ImageView classImg,
      @NonNull LinearLayout classLayout, @NonNull TextView classTitle, @NonNull ImageView diaryImg,
      @NonNull LinearLayout diaryLayout, @NonNull TextView diaryTitle,
      @NonNull ViewPager2 imagePage, @NonNull TextView jump, @NonNull TextView mSelect,
      @NonNull TextView pomodoroTitle, @NonNull LinearLayout preceptBLayout,
      @NonNull LinearLayout preceptCLayout, @NonNull ImageView scheduleImg,
      @NonNull LinearLayout scheduleLayout, @NonNull TextView scheduleTitle,
      @NonNull LinearLayout tabIndicator, @NonNull ImageView targetImg,
      @NonNull LinearLayout targetLayout, @NonNull TextView targetTitle, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView tomatoImg,
      @NonNull LinearLayout tomatoLayout) {
    this.rootView = rootView;
    this.chooseTagLayout = chooseTagLayout;
    this.classImg = classImg;
    this.classLayout = classLayout;
    this.classTitle = classTitle;
    this.diaryImg = diaryImg;
    this.diaryLayout = diaryLayout;
    this.diaryTitle = diaryTitle;
    this.imagePage = imagePage;
    this.jump = jump;
    this.mSelect = mSelect;
    this.pomodoroTitle = pomodoroTitle;
    this.preceptBLayout = preceptBLayout;
    this.preceptCLayout = preceptCLayout;
    this.scheduleImg = scheduleImg;
    this.scheduleLayout = scheduleLayout;
    this.scheduleTitle = scheduleTitle;
    this.tabIndicator = tabIndicator;
    this.targetImg = targetImg;
    this.targetLayout = targetLayout;
    this.targetTitle = targetTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tomatoImg = tomatoImg;
    this.tomatoLayout = tomatoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainUiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes take effect only once a later addView supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater create the root's LayoutParams for that parent type while
    // attachToRoot stays false. inflate therefore returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main_ui_test, parent, false);
    // Attaching calls addView on parent directly, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainUiTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that was just found missing, and the code after the block reads it.
    missingId: {
      // Lookups run in field order, and that order decides which id is reported. For example, if
      // both classImg and tomatoImg were absent, the block breaks at classImg and tomatoImg is
      // never checked.
      id = R.id.chooseTagLayout;
      LinearLayout chooseTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagLayout == null) {
        break missingId;
      }

      id = R.id.classImg;
      ImageView classImg = ViewBindings.findChildViewById(rootView, id);
      if (classImg == null) {
        break missingId;
      }

      id = R.id.classLayout;
      LinearLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.classTitle;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = R.id.diaryImg;
      ImageView diaryImg = ViewBindings.findChildViewById(rootView, id);
      if (diaryImg == null) {
        break missingId;
      }

      id = R.id.diaryLayout;
      LinearLayout diaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryLayout == null) {
        break missingId;
      }

      id = R.id.diaryTitle;
      TextView diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.imagePage;
      ViewPager2 imagePage = ViewBindings.findChildViewById(rootView, id);
      if (imagePage == null) {
        break missingId;
      }

      id = R.id.jump;
      TextView jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.mSelect;
      TextView mSelect = ViewBindings.findChildViewById(rootView, id);
      if (mSelect == null) {
        break missingId;
      }

      id = R.id.pomodoroTitle;
      TextView pomodoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTitle == null) {
        break missingId;
      }

      id = R.id.preceptBLayout;
      LinearLayout preceptBLayout = ViewBindings.findChildViewById(rootView, id);
      if (preceptBLayout == null) {
        break missingId;
      }

      id = R.id.preceptCLayout;
      LinearLayout preceptCLayout = ViewBindings.findChildViewById(rootView, id);
      if (preceptCLayout == null) {
        break missingId;
      }

      id = R.id.scheduleImg;
      ImageView scheduleImg = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImg == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      LinearLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.targetImg;
      ImageView targetImg = ViewBindings.findChildViewById(rootView, id);
      if (targetImg == null) {
        break missingId;
      }

      id = R.id.targetLayout;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.targetTitle;
      TextView targetTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tomatoImg;
      ImageView tomatoImg = ViewBindings.findChildViewById(rootView, id);
      if (tomatoImg == null) {
        break missingId;
      }

      id = R.id.tomatoLayout;
      LinearLayout tomatoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tomatoLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast of rootView is the
      // one step here that can still fail.
      return new ActivityMainUiTestBinding((LinearLayout) rootView, chooseTagLayout, classImg,
          classLayout, classTitle, diaryImg, diaryLayout, diaryTitle, imagePage, jump, mSelect,
          pomodoroTitle, preceptBLayout, preceptCLayout, scheduleImg, scheduleLayout, scheduleTitle,
          tabIndicator, targetImg, targetLayout, targetTitle, title, titleLayout, tomatoImg,
          tomatoLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
