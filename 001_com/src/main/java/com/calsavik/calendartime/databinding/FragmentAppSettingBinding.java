/*
 * Holds typed references for the fragment_app_setting layout, whose root is a LinearLayout
 * containing four label rows and a top bar. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds each of these five children by id and wraps it in its own nested
 * binding: ItemHomeMineLabelBinding for the four rows and ItemCommonTitleBinding for the bar. A
 * caller gets all five nested bindings or an exception, with the first missing id named when a
 * lookup fails.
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

public final class FragmentAppSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view found under mAbout. The evaluate, feedback and
   * share fields follow the same pattern with mEvaluate, mFeedback and mShare.
   */
  @NonNull
  public final ItemHomeMineLabelBinding about;

  @NonNull
  public final ItemHomeMineLabelBinding evaluate;

  @NonNull
  public final ItemHomeMineLabelBinding feedback;

  @NonNull
  public final ItemHomeMineLabelBinding share;

  /**
   * Built from the view with id top_bar, using a different binding type from the four label rows.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeMineLabelBinding about, @NonNull ItemHomeMineLabelBinding evaluate,
      @NonNull ItemHomeMineLabelBinding feedback, @NonNull ItemHomeMineLabelBinding share,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.about = about;
    this.evaluate = evaluate;
    this.feedback = feedback;
    this.share = share;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always gets the layout root, and adds that root to parent
   * only when asked. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each nested bind runs right after its own lookup, so anything it throws surfaces before
      // the later ids are checked.
      id = R.id.mAbout;
      View mAbout = ViewBindings.findChildViewById(rootView, id);
      if (mAbout == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding about = ItemHomeMineLabelBinding.bind(mAbout);

      id = R.id.mEvaluate;
      View mEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (mEvaluate == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding evaluate = ItemHomeMineLabelBinding.bind(mEvaluate);

      id = R.id.mFeedback;
      View mFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mFeedback == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding feedback = ItemHomeMineLabelBinding.bind(mFeedback);

      id = R.id.mShare;
      View mShare = ViewBindings.findChildViewById(rootView, id);
      if (mShare == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding share = ItemHomeMineLabelBinding.bind(mShare);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The raw view and its binding need separate local names here, because topBar already holds
      // the view that was found.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentAppSettingBinding((LinearLayout) rootView, about, evaluate, feedback,
          share, binding_topBar);
    }
    // Reports the resource name of the first id whose lookup returned null, instead of the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
