/*
 * Binds the class-time term screen, R.layout.fragment_term_class_time. inflate builds the tree and
 * hands it to bind, which finds seven views in a fixed order and wraps the included top bar in
 * ItemCommonTitleBinding. Each found reference goes into a final field. The first view that cannot
 * be found stops binding and raises a NullPointerException naming its resource, so later views are
 * never looked up.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTermClassTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mContent;

  @NonNull
  public final RecyclerView mContentMain;

  @NonNull
  public final LinearLayout mRestTime;

  @NonNull
  public final ImageView mRestTimeArrow;

  /**
   * mSave is kept as a plain View, so only View-level methods are available without a cast.
   */
  @NonNull
  public final View mSave;

  @NonNull
  public final TextView mTimeRule;

  /**
   * The top bar is an included layout exposed through its own binding instead of a raw View.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentTermClassTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mContent, @NonNull RecyclerView mContentMain,
      @NonNull LinearLayout mRestTime, @NonNull ImageView mRestTimeArrow, @NonNull View mSave,
      @NonNull TextView mTimeRule, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mContent = mContent;
    this.mContentMain = mContentMain;
    this.mRestTime = mRestTime;
    this.mRestTimeArrow = mRestTimeArrow;
    this.mSave = mSave;
    this.mTimeRule = mTimeRule;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermClassTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermClassTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_term_class_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermClassTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing id behind. For example,
      // if mContent and mContentMain exist but mRestTime is missing, the message names mRestTime
      // and the last four views are never checked.
      id = R.id.mContent;
      FrameLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.mContentMain;
      RecyclerView mContentMain = ViewBindings.findChildViewById(rootView, id);
      if (mContentMain == null) {
        break missingId;
      }

      id = R.id.mRestTime;
      LinearLayout mRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mRestTime == null) {
        break missingId;
      }

      id = R.id.mRestTimeArrow;
      ImageView mRestTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (mRestTimeArrow == null) {
        break missingId;
      }

      id = R.id.mSave;
      View mSave = ViewBindings.findChildViewById(rootView, id);
      if (mSave == null) {
        break missingId;
      }

      id = R.id.mTimeRule;
      TextView mTimeRule = ViewBindings.findChildViewById(rootView, id);
      if (mTimeRule == null) {
        break missingId;
      }

      // The top_bar id feeds the topBar field. The view found there must be the included title
      // layout for ItemCommonTitleBinding.bind.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root view must be a LinearLayout for this cast to succeed.
      return new FragmentTermClassTimeBinding((LinearLayout) rootView, mContent, mContentMain,
          mRestTime, mRestTimeArrow, mSave, mTimeRule, binding_topBar);
    }
    // This is reached only after a break. getResourceName turns the stored id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
