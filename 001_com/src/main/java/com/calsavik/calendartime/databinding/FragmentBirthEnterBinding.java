/*
 * Holds typed references to the views of the fragment_birth_enter layout, so callers reach its
 * inputs without repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each required child by id, wraps the included title view in its own binding,
 * and hands everything to the constructor. Every field is set once in the constructor and never
 * reassigned.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * The field set matches the ids bind requires, so making a new view reachable means adding a
 * field, a constructor parameter and a lookup step in bind, in that matching order.
 */
public final class FragmentBirthEnterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etEnterBirthPhoneNum;

  @NonNull
  public final EditText etEnterBirthTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llEnterBirthDelete;

  @NonNull
  public final LinearLayout llEnterBirthNotification;

  @NonNull
  public final LinearLayout llEnterBirthPhoneNum;

  @NonNull
  public final LinearLayout llEnterBirthTime;

  @NonNull
  public final RadioButton mMan;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * changes made through this field affect the whole screen root.
   */
  @NonNull
  public final LinearLayout mManLayout;

  @NonNull
  public final RadioGroup mSexGroup;

  @NonNull
  public final RadioButton mWoman;

  /**
   * Nested binding for the included title bar, built from the view with id titleLayout rather than
   * being a view itself.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final TextView tvEnterBirthAddNotification;

  @NonNull
  public final TextView tvEnterBirthAddTime;

  @NonNull
  public final ImageView tvEnterBirthPhoneAddress;

  /**
   * Stores the references exactly as given with no checks; bind is the path that supplies only
   * views it actually found.
   */
  public FragmentBirthEnterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEnterBirthPhoneNum, @NonNull EditText etEnterBirthTitle,
      @NonNull View llEnterBirthDelete, @NonNull LinearLayout llEnterBirthNotification,
      @NonNull LinearLayout llEnterBirthPhoneNum, @NonNull LinearLayout llEnterBirthTime,
      @NonNull RadioButton mMan, @NonNull LinearLayout mManLayout,
      @NonNull RadioGroup mSexGroup, @NonNull RadioButton mWoman,
      @NonNull ItemCommonTransTitleBinding titleLayout,
      @NonNull TextView tvEnterBirthAddNotification, @NonNull TextView tvEnterBirthAddTime,
      @NonNull ImageView tvEnterBirthPhoneAddress) {
    this.rootView = rootView;
    this.etEnterBirthPhoneNum = etEnterBirthPhoneNum;
    this.etEnterBirthTitle = etEnterBirthTitle;
    this.llEnterBirthDelete = llEnterBirthDelete;
    this.llEnterBirthNotification = llEnterBirthNotification;
    this.llEnterBirthPhoneNum = llEnterBirthPhoneNum;
    this.llEnterBirthTime = llEnterBirthTime;
    this.mMan = mMan;
    this.mManLayout = mManLayout;
    this.mSexGroup = mSexGroup;
    this.mWoman = mWoman;
    this.titleLayout = titleLayout;
    this.tvEnterBirthAddNotification = tvEnterBirthAddNotification;
    this.tvEnterBirthAddTime = tvEnterBirthAddTime;
    this.tvEnterBirthPhoneAddress = tvEnterBirthPhoneAddress;
  }

  /**
   * Returns the LinearLayout that bind obtained by casting the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and the caller must place it in a
   * view tree.
   */
  @NonNull
  public static FragmentBirthEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentBirthEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params for the
    // root, and returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_birth_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthEnterBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first
    // required view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception.
    // Lookups run in a fixed order: if both et_enter_birth_title and mMan are absent, the error
    // names et_enter_birth_title.
    missingId: {
      id = R.id.et_enter_birth_phone_num;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id.
      EditText etEnterBirthPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBirthPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_enter_birth_title;
      EditText etEnterBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBirthTitle == null) {
        break missingId;
      }

      id = R.id.ll_enter_birth_delete;
      View llEnterBirthDelete = ViewBindings.findChildViewById(rootView, id);
      if (llEnterBirthDelete == null) {
        break missingId;
      }

      id = R.id.ll_enter_birth_notification;
      LinearLayout llEnterBirthNotification = ViewBindings.findChildViewById(rootView, id);
      if (llEnterBirthNotification == null) {
        break missingId;
      }

      id = R.id.ll_enter_birth_phone_num;
      LinearLayout llEnterBirthPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llEnterBirthPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_enter_birth_time;
      LinearLayout llEnterBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (llEnterBirthTime == null) {
        break missingId;
      }

      id = R.id.mMan;
      RadioButton mMan = ViewBindings.findChildViewById(rootView, id);
      if (mMan == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes mManLayout, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      LinearLayout mManLayout = (LinearLayout) rootView;

      id = R.id.mSexGroup;
      RadioGroup mSexGroup = ViewBindings.findChildViewById(rootView, id);
      if (mSexGroup == null) {
        break missingId;
      }

      id = R.id.mWoman;
      RadioButton mWoman = ViewBindings.findChildViewById(rootView, id);
      if (mWoman == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding class, which resolves that view's
      // children.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.tv_enter_birth_add_notification;
      TextView tvEnterBirthAddNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBirthAddNotification == null) {
        break missingId;
      }

      id = R.id.tv_enter_birth_add_time;
      TextView tvEnterBirthAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBirthAddTime == null) {
        break missingId;
      }

      id = R.id.tv_enter_birth_phone_address;
      ImageView tvEnterBirthPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBirthPhoneAddress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout again for the
      // rootView field.
      return new FragmentBirthEnterBinding((LinearLayout) rootView, etEnterBirthPhoneNum,
          etEnterBirthTitle, llEnterBirthDelete, llEnterBirthNotification, llEnterBirthPhoneNum,
          llEnterBirthTime, mMan, mManLayout, mSexGroup, mWoman, binding_titleLayout,
          tvEnterBirthAddNotification, tvEnterBirthAddTime, tvEnterBirthPhoneAddress);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
