/*
 * Gives typed access to the fragment_write_weeknote layout. It covers an EditText; five
 * LinearLayouts named veryBadView, badView, calmView, goodView and veryGoodView, with one
 * ImageView for each of those five; and a title view wrapped as an ItemCommonTitleBinding. inflate
 * builds the layout and passes the root to bind. bind looks up twelve ids and wraps top_bar, then
 * either returns the binding or throws NullPointerException naming the first id that is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentWriteWeeknoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout badView;

  @NonNull
  public final LinearLayout calmView;

  @NonNull
  public final EditText etWeekNote;

  @NonNull
  public final LinearLayout goodView;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivCalm;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivVeryBad;

  @NonNull
  public final ImageView ivVeryGood;

  /**
   * Typed as ItemCommonTitleBinding, a different class from the ItemCommonTransTitleBinding that
   * the other bindings here use for their title views.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  @NonNull
  public final LinearLayout veryBadView;

  @NonNull
  public final LinearLayout veryGoodView;

  /**
   * Stores the references unchecked; only bind guarantees that every one is present.
   */
  public FragmentWriteWeeknoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badView, @NonNull LinearLayout calmView, @NonNull EditText etWeekNote,
      @NonNull LinearLayout goodView, @NonNull ImageView ivBad, @NonNull ImageView ivCalm,
      @NonNull ImageView ivGood, @NonNull ImageView ivVeryBad, @NonNull ImageView ivVeryGood,
      @NonNull ItemCommonTitleBinding topBar, @NonNull LinearLayout veryBadView,
      @NonNull LinearLayout veryGoodView) {
    this.rootView = rootView;
    this.badView = badView;
    this.calmView = calmView;
    this.etWeekNote = etWeekNote;
    this.goodView = goodView;
    this.ivBad = ivBad;
    this.ivCalm = ivCalm;
    this.ivGood = ivGood;
    this.ivVeryBad = ivVeryBad;
    this.ivVeryGood = ivVeryGood;
    this.topBar = topBar;
    this.veryBadView = veryBadView;
    this.veryGoodView = veryGoodView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the root are not applied.
   */
  @NonNull
  public static FragmentWriteWeeknoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteWeeknoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so that bind gets the
    // layout root, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_write_weeknote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of fragment_write_weeknote. The lookups follow alphabetical
   * order of the field names, so each ImageView is checked before veryBadView and veryGoodView.
   * For example, if both ivVeryBad and veryBadView are absent, ivVeryBad is reported because its
   * lookup comes first.
   */
  @NonNull
  public static FragmentWriteWeeknoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.badView;
      LinearLayout badView = ViewBindings.findChildViewById(rootView, id);
      if (badView == null) {
        break missingId;
      }

      id = R.id.calmView;
      LinearLayout calmView = ViewBindings.findChildViewById(rootView, id);
      if (calmView == null) {
        break missingId;
      }

      id = R.id.et_weekNote;
      // A view of another class under et_weekNote fails this assignment's cast with
      // ClassCastException rather than producing null.
      EditText etWeekNote = ViewBindings.findChildViewById(rootView, id);
      if (etWeekNote == null) {
        break missingId;
      }

      id = R.id.goodView;
      LinearLayout goodView = ViewBindings.findChildViewById(rootView, id);
      if (goodView == null) {
        break missingId;
      }

      id = R.id.ivBad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.ivCalm;
      ImageView ivCalm = ViewBindings.findChildViewById(rootView, id);
      if (ivCalm == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivVeryBad;
      ImageView ivVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (ivVeryBad == null) {
        break missingId;
      }

      id = R.id.ivVeryGood;
      ImageView ivVeryGood = ViewBindings.findChildViewById(rootView, id);
      if (ivVeryGood == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // top_bar is found as a plain View and checked for null before the nested bind sees it;
      // callers then reach its children through this binding's fields.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // These two containers come last only because the lookups follow the alphabetical order of
      // the field names.
      id = R.id.veryBadView;
      LinearLayout veryBadView = ViewBindings.findChildViewById(rootView, id);
      if (veryBadView == null) {
        break missingId;
      }

      id = R.id.veryGoodView;
      LinearLayout veryGoodView = ViewBindings.findChildViewById(rootView, id);
      if (veryGoodView == null) {
        break missingId;
      }

      return new FragmentWriteWeeknoteBinding((LinearLayout) rootView, badView, calmView,
          etWeekNote, goodView, ivBad, ivCalm, ivGood, ivVeryBad, ivVeryGood, binding_topBar,
          veryBadView, veryGoodView);
    }
    // Reached only through a break; id still holds the lookup that failed, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
