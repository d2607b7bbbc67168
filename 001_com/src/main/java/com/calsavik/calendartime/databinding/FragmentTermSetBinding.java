/*
 * Inflates or wraps the term-settings screen layout and exposes its views through final fields, so
 * callers reach each row, label, arrow icon and the holiday switch without doing their own
 * lookups. Both inflate overloads end in bind. bind walks the required child ids in a fixed order,
 * stores each view it finds, and binds the included title bar through that layout's own binding
 * class. The first id that yields no view ends the walk and becomes a NullPointerException
 * carrying that id's resource name. The binding holds references only and does not change the
 * views it wraps.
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

/**
 * Instances are normally built by bind; the public constructor accepts any views and checks none
 * of them.
 */
public final class FragmentTermSetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final ImageView rightArrow5;

  @NonNull
  public final ImageView rightArrow6;

  /**
   * When created by bind this is the very same object as rootView, because bind casts the root
   * rather than searching for a child with an id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout setClassTime;

  @NonNull
  public final LinearLayout setDaysNodeNum;

  @NonNull
  public final LinearLayout setTermName;

  @NonNull
  public final LinearLayout setTermStartDate;

  @NonNull
  public final LinearLayout setTermWeekNum;

  @NonNull
  public final LinearLayout skipHolidayLayout;

  @NonNull
  public final SwitchButton skipHolidaySwitch;

  @NonNull
  public final TextView termDaysClassNum;

  @NonNull
  public final LinearLayout termManager;

  @NonNull
  public final TextView termNum;

  @NonNull
  public final TextView termStartDate;

  @NonNull
  public final TextView termTitle;

  @NonNull
  public final TextView termWeekNum;

  /**
   * Not a view but a nested binding over the included title layout, so its views are reached
   * through this object's own fields.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  public FragmentTermSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow2, @NonNull ImageView rightArrow3,
      @NonNull ImageView rightArrow4, @NonNull ImageView rightArrow5,
      @NonNull ImageView rightArrow6, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout setClassTime, @NonNull LinearLayout setDaysNodeNum,
      @NonNull LinearLayout setTermName, @NonNull LinearLayout setTermStartDate,
      @NonNull LinearLayout setTermWeekNum, @NonNull LinearLayout skipHolidayLayout,
      @NonNull SwitchButton skipHolidaySwitch, @NonNull TextView termDaysClassNum,
      @NonNull LinearLayout termManager, @NonNull TextView termNum, @NonNull TextView termStartDate,
      @NonNull TextView termTitle, @NonNull TextView termWeekNum,
      @NonNull ItemCommonTransTitleBinding titleBar) {
    this.rootView = rootView;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.rightArrow4 = rightArrow4;
    this.rightArrow5 = rightArrow5;
    this.rightArrow6 = rightArrow6;
    this.contentLayout = contentLayout;
    this.setClassTime = setClassTime;
    this.setDaysNodeNum = setDaysNodeNum;
    this.setTermName = setTermName;
    this.setTermStartDate = setTermStartDate;
    this.setTermWeekNum = setTermWeekNum;
    this.skipHolidayLayout = skipHolidayLayout;
    this.skipHolidaySwitch = skipHolidaySwitch;
    this.termDaysClassNum = termDaysClassNum;
    this.termManager = termManager;
    this.termNum = termNum;
    this.termStartDate = termStartDate;
    this.termTitle = termTitle;
    this.termWeekNum = termWeekNum;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is not attached anywhere and its layout_ attributes are
   * not turned into layout params.
   */
  @NonNull
  public static FragmentTermSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while the parent is still passed so the root's
    // layout_ attributes become params suited to that parent type.
    View root = inflater.inflate(R.layout.fragment_term_set, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only the inflated root's own subtree, so attaching it first does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root with every id below somewhere beneath it; otherwise this throws
   * rather than returning a partial binding.
   */
  @NonNull
  public static FragmentTermSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw with id still holding the id that failed; a full pass leaves only by
    // the return.
    missingId: {
      id = R.id.right1;
      ImageView rightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.right2;
      ImageView rightArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow2 == null) {
        break missingId;
      }

      id = R.id.right3;
      ImageView rightArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow3 == null) {
        break missingId;
      }

      id = R.id.right4;
      ImageView rightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow4 == null) {
        break missingId;
      }

      id = R.id.right5;
      ImageView rightArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow5 == null) {
        break missingId;
      }

      id = R.id.right6;
      ImageView rightArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow6 == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root of any other type fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.setClassTime;
      LinearLayout setClassTime = ViewBindings.findChildViewById(rootView, id);
      if (setClassTime == null) {
        break missingId;
      }

      id = R.id.setDaysNodeNum;
      LinearLayout setDaysNodeNum = ViewBindings.findChildViewById(rootView, id);
      if (setDaysNodeNum == null) {
        break missingId;
      }

      id = R.id.setTermName;
      LinearLayout setTermName = ViewBindings.findChildViewById(rootView, id);
      if (setTermName == null) {
        break missingId;
      }

      id = R.id.setTermStartDate;
      LinearLayout setTermStartDate = ViewBindings.findChildViewById(rootView, id);
      if (setTermStartDate == null) {
        break missingId;
      }

      id = R.id.setTermWeekNum;
      LinearLayout setTermWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (setTermWeekNum == null) {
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

      id = R.id.termDaysClassNum;
      TextView termDaysClassNum = ViewBindings.findChildViewById(rootView, id);
      if (termDaysClassNum == null) {
        break missingId;
      }

      id = R.id.termManager;
      LinearLayout termManager = ViewBindings.findChildViewById(rootView, id);
      if (termManager == null) {
        break missingId;
      }

      id = R.id.termNum;
      TextView termNum = ViewBindings.findChildViewById(rootView, id);
      if (termNum == null) {
        break missingId;
      }

      id = R.id.termStartDate;
      TextView termStartDate = ViewBindings.findChildViewById(rootView, id);
      if (termStartDate == null) {
        break missingId;
      }

      id = R.id.termTitle;
      TextView termTitle = ViewBindings.findChildViewById(rootView, id);
      if (termTitle == null) {
        break missingId;
      }

      id = R.id.termWeekNum;
      TextView termWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (termWeekNum == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as a plain View and handed to ItemCommonTransTitleBinding.bind; anything that call
      // throws propagates unchanged out of this method, bypassing the message built below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_titleBar = ItemCommonTransTitleBinding.bind(titleBar);

      return new FragmentTermSetBinding((RelativeLayout) rootView, rightArrow1, rightArrow2,
          rightArrow3, rightArrow4, rightArrow5, rightArrow6, contentLayout, setClassTime,
          setDaysNodeNum, setTermName, setTermStartDate, setTermWeekNum, skipHolidayLayout,
          skipHolidaySwitch, termDaysClassNum, termManager, termNum, termStartDate, termTitle,
          termWeekNum, binding_titleBar);
    }
    // Reached only after a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a layout lacking setTermWeekNum yields a message ending in id/setTermWeekNum.
    // Only the first missing id in lookup order is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
