/*
 * Binds the fragment_calendar_start_date layout, exposing two option rows with their images and an
 * included title bar. inflate builds the view tree and bind resolves the children in order. The
 * top_bar include is wrapped in ItemCommonTitleBinding. The first missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentCalendarStartDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mSelectMon;

  @NonNull
  public final ImageView mSelectMonImg;

  @NonNull
  public final LinearLayout mSelectSun;

  @NonNull
  public final ImageView mSelectSunImg;

  /**
   * Nested binding built from the view with id top_bar, not a view itself.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentCalendarStartDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mSelectMon, @NonNull ImageView mSelectMonImg,
      @NonNull LinearLayout mSelectSun, @NonNull ImageView mSelectSunImg,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mSelectMon = mSelectMon;
    this.mSelectMonImg = mSelectMonImg;
    this.mSelectSun = mSelectSun;
    this.mSelectSunImg = mSelectSunImg;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller is responsible for adding getRoot to a container.
   */
  @NonNull
  public static FragmentCalendarStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_start_date, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarStartDateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.mSelectMon;
      LinearLayout mSelectMon = ViewBindings.findChildViewById(rootView, id);
      if (mSelectMon == null) {
        break missingId;
      }

      id = R.id.mSelectMonImg;
      ImageView mSelectMonImg = ViewBindings.findChildViewById(rootView, id);
      if (mSelectMonImg == null) {
        break missingId;
      }

      id = R.id.mSelectSun;
      LinearLayout mSelectSun = ViewBindings.findChildViewById(rootView, id);
      if (mSelectSun == null) {
        break missingId;
      }

      id = R.id.mSelectSunImg;
      ImageView mSelectSunImg = ViewBindings.findChildViewById(rootView, id);
      if (mSelectSunImg == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View and passed to ItemCommonTitleBinding.bind, which resolves the
      // included layout's own children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root is cast to LinearLayout here, so a different root type fails with
      // ClassCastException even when all children exist.
      return new FragmentCalendarStartDateBinding((LinearLayout) rootView, mSelectMon, mSelectMonImg,
          mSelectSun, mSelectSunImg, binding_topBar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
