/*
 * Holds typed references to the views of fragment_birth_details. The one inflate method inflates
 * without attaching, optionally adds the root to the parent by hand, and passes it to bind. bind
 * looks up each id in a fixed order, turns the titleBar view into an ItemCommonTransTitleBinding,
 * and builds the binding only when all views were found. The first missing id ends with a
 * NullPointerException naming it, and the root must be a LinearLayout.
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

import com.calsavik.calendartime.R;

/** Binds the views of fragment_birth_details (birthday detail page); bind fails on the first missing id. */
public final class FragmentBirthDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCommonTransTitleBinding titleBar;

  @NonNull
  public final FrameLayout cakeBox;

  @NonNull
  public final TextView tvBirthName;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvBirthHint;

  @NonNull
  public final TextView tvCountdownDays;

  @NonNull
  public final TextView tvCountdownHours;

  @NonNull
  public final TextView tvCountdownMinutes;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvLunarDay;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvBirthDetailsMsg;

  @NonNull
  public final TextView tvBirthDetailsMsgDisabled;

  @NonNull
  public final TextView tvBirthDetailsCall;

  @NonNull
  public final TextView tvBirthDetailsCallDisabled;

  @NonNull
  public final TextView tvBirthDetailsWx;

  @NonNull
  public final TextView tvBirthDetailsWxDisabled;

  /**
   * Private and purely storing, and only bind calls it. Its nineteen parameters must be passed in
   * this exact order, because most share the TextView type and a swap would still compile.
   */
  private FragmentBirthDetailsBinding(@NonNull LinearLayout rootView, @NonNull ItemCommonTransTitleBinding titleBar, @NonNull FrameLayout cakeBox, @NonNull TextView tvBirthName, @NonNull TextView tvBirthDate, @NonNull TextView tvBirthHint, @NonNull TextView tvCountdownDays, @NonNull TextView tvCountdownHours, @NonNull TextView tvCountdownMinutes, @NonNull TextView tvBirthday, @NonNull TextView tvLunarDay, @NonNull TextView tvPhoneLabel, @NonNull TextView tvPhone, @NonNull TextView tvBirthDetailsMsg, @NonNull TextView tvBirthDetailsMsgDisabled, @NonNull TextView tvBirthDetailsCall, @NonNull TextView tvBirthDetailsCallDisabled, @NonNull TextView tvBirthDetailsWx, @NonNull TextView tvBirthDetailsWxDisabled) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cakeBox = cakeBox;
    this.tvBirthName = tvBirthName;
    this.tvBirthDate = tvBirthDate;
    this.tvBirthHint = tvBirthHint;
    this.tvCountdownDays = tvCountdownDays;
    this.tvCountdownHours = tvCountdownHours;
    this.tvCountdownMinutes = tvCountdownMinutes;
    this.tvBirthday = tvBirthday;
    this.tvLunarDay = tvLunarDay;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhone = tvPhone;
    this.tvBirthDetailsMsg = tvBirthDetailsMsg;
    this.tvBirthDetailsMsgDisabled = tvBirthDetailsMsgDisabled;
    this.tvBirthDetailsCall = tvBirthDetailsCall;
    this.tvBirthDetailsCallDisabled = tvBirthDetailsCallDisabled;
    this.tvBirthDetailsWx = tvBirthDetailsWx;
    this.tvBirthDetailsWxDisabled = tvBirthDetailsWxDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_birth_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the throw after the block names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.titleBar;
      // Fetched as a plain View and null-checked before ItemCommonTransTitleBinding.bind receives
      // it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Named binding_titleBar so it does not clash with the local View titleBar above, which is
      // still in scope.
      ItemCommonTransTitleBinding binding_titleBar = ItemCommonTransTitleBinding.bind(titleBar);

      id = R.id.cake_box;
      // Each lookup searches rootView's children for the id and yields null when none matches; a
      // view of another class under the id throws ClassCastException at the assignment.
      FrameLayout cakeBox = ViewBindings.findChildViewById(rootView, id);
      if (cakeBox == null) {
        break missingId;
      }

      id = R.id.tv_birth_name;
      TextView tvBirthName = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthName == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tv_birth_hint;
      TextView tvBirthHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthHint == null) {
        break missingId;
      }

      id = R.id.tv_countdown_days;
      TextView tvCountdownDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDays == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hours;
      TextView tvCountdownHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHours == null) {
        break missingId;
      }

      id = R.id.tv_countdown_minutes;
      TextView tvCountdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinutes == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_lunar_day;
      TextView tvLunarDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDay == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_msg;
      TextView tvBirthDetailsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsMsg == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_msg_disabled;
      TextView tvBirthDetailsMsgDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsMsgDisabled == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_call;
      TextView tvBirthDetailsCall = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsCall == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_call_disabled;
      TextView tvBirthDetailsCallDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsCallDisabled == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_wx;
      TextView tvBirthDetailsWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsWx == null) {
        break missingId;
      }

      id = R.id.tv_birth_details_wx_disabled;
      TextView tvBirthDetailsWxDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDetailsWxDisabled == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException for any other root; the
      // arguments follow the constructor's order one for one.
      return new FragmentBirthDetailsBinding((LinearLayout) rootView, binding_titleBar, cakeBox, tvBirthName, tvBirthDate, tvBirthHint, tvCountdownDays, tvCountdownHours, tvCountdownMinutes, tvBirthday, tvLunarDay, tvPhoneLabel, tvPhone, tvBirthDetailsMsg, tvBirthDetailsMsgDisabled, tvBirthDetailsCall, tvBirthDetailsCallDisabled, tvBirthDetailsWx, tvBirthDetailsWxDisabled);
    }
    // Reached only via a break. getResourceName gives the id's full name, so a missing tv_phone
    // shows as a name ending in :id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
