/*
 * Binds the views of the daily attendance card layout to typed fields. inflate inflates
 * R.layout.fragment_daily_attendance_card and passes the result to bind. bind finds twelve
 * required children by id in a fixed order, takes the root itself as a FrameLayout and builds the
 * binding. The first missing id ends the search with a NullPointerException that names it. The
 * root is stored twice, as rootView and as llRoot.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentDailyAttendanceCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout found under R.id.ad_container, unlike the other children, which are leaf widgets
   * or a LinearLayout.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button btnEnter;

  /**
   * The step images go in one, three, two order in both the constructor and bind. All three are
   * ImageView, so a reorder in one place but not the other would put views in the wrong fields
   * without any error.
   */
  @NonNull
  public final ImageView ivOneStep;

  @NonNull
  public final ImageView ivThreeStep;

  @NonNull
  public final ImageView ivTwoStep;

  @NonNull
  public final LinearLayout llActiveAgreement;

  @NonNull
  public final TextView mActiveCount;

  @NonNull
  public final TextView mActivePerson;

  @NonNull
  public final TextView mActiveState;

  @NonNull
  public final TextView mAttendanceEndTime;

  @NonNull
  public final TextView mDailyNumber;

  /**
   * The same object as rootView. Despite the ll prefix it is a FrameLayout, and it is taken from
   * the root rather than found by id.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final TextView tvAgreement;

  /**
   * bind passes llRoot as both rootView and llRoot, so the two fields are identical; a direct
   * caller could still pass different views.
   */
  public FragmentDailyAttendanceCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button btnEnter, @NonNull ImageView ivOneStep,
      @NonNull ImageView ivThreeStep, @NonNull ImageView ivTwoStep,
      @NonNull LinearLayout llActiveAgreement, @NonNull TextView mActiveCount,
      @NonNull TextView mActivePerson, @NonNull TextView mActiveState,
      @NonNull TextView mAttendanceEndTime, @NonNull TextView mDailyNumber,
      @NonNull FrameLayout llRoot, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnEnter = btnEnter;
    this.ivOneStep = ivOneStep;
    this.ivThreeStep = ivThreeStep;
    this.ivTwoStep = ivTwoStep;
    this.llActiveAgreement = llActiveAgreement;
    this.mActiveCount = mActiveCount;
    this.mActivePerson = mActivePerson;
    this.mActiveState = mActiveState;
    this.mAttendanceEndTime = mAttendanceEndTime;
    this.mDailyNumber = mDailyNumber;
    this.llRoot = llRoot;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyAttendanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyAttendanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own view; when attaching is asked for,
    // addView does it.
    View root = inflater.inflate(R.layout.fragment_daily_attendance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyAttendanceCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.iv_one_step;
      ImageView ivOneStep = ViewBindings.findChildViewById(rootView, id);
      if (ivOneStep == null) {
        break missingId;
      }

      id = R.id.iv_three_step;
      ImageView ivThreeStep = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStep == null) {
        break missingId;
      }

      id = R.id.iv_two_step;
      ImageView ivTwoStep = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoStep == null) {
        break missingId;
      }

      id = R.id.ll_active_agreement;
      LinearLayout llActiveAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llActiveAgreement == null) {
        break missingId;
      }

      id = R.id.mActiveCount;
      TextView mActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (mActiveCount == null) {
        break missingId;
      }

      id = R.id.mActivePerson;
      TextView mActivePerson = ViewBindings.findChildViewById(rootView, id);
      if (mActivePerson == null) {
        break missingId;
      }

      id = R.id.mActiveState;
      TextView mActiveState = ViewBindings.findChildViewById(rootView, id);
      if (mActiveState == null) {
        break missingId;
      }

      id = R.id.mAttendanceEndTime;
      TextView mAttendanceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (mAttendanceEndTime == null) {
        break missingId;
      }

      id = R.id.mDailyNumber;
      TextView mDailyNumber = ViewBindings.findChildViewById(rootView, id);
      if (mDailyNumber == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      FrameLayout llRoot = (FrameLayout) rootView;

      // The root cast above runs before this last lookup, so a root that is not a FrameLayout
      // fails with ClassCastException even if tv_agreement is also missing.
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // llRoot fills both the first and the thirteenth argument.
      return new FragmentDailyAttendanceCardBinding(llRoot, adContainer, btnEnter, ivOneStep,
          ivThreeStep, ivTwoStep, llActiveAgreement, mActiveCount, mActivePerson, mActiveState,
          mAttendanceEndTime, mDailyNumber, llRoot, tvAgreement);
    }
    // Example: if mActiveState is absent, the lookups stop right after mActivePerson, id stays
    // R.id.mActiveState, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
