/*
 * Binds the fragment_linkterm layout, whose root is a FrameLayout, to typed fields. The fields are
 * six views looked up by id, a nested ItemCommonTitleBinding built over a seventh view, and the
 * root itself stored twice. inflate builds the view tree and passes its root to bind. bind finds
 * each view by id in a fixed order and fails with the first id it cannot find. Several field names
 * differ from their layout ids, so bind is the place to check which id feeds which field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentLinktermBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout addCourse;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final TextView courseDelete;

  @NonNull
  public final LinearLayout delLayout;

  /**
   * Typed as plain View, so callers must cast it before using anything specific to its layout.
   */
  @NonNull
  public final View llCreateTerm;

  /**
   * A binding rather than a view; bind builds it from the view found at the mTitleLayout id.
   */
  @NonNull
  public final ItemCommonTitleBinding mTitleLayout;

  @NonNull
  public final RecyclerView recyView;

  /**
   * Holds the same object as rootView; bind takes it straight from the root, so no lookup is
   * needed.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public FragmentLinktermBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addCourse,
      @NonNull FrameLayout bottomView, @NonNull TextView courseDelete,
      @NonNull LinearLayout delLayout, @NonNull View llCreateTerm,
      @NonNull ItemCommonTitleBinding mTitleLayout, @NonNull RecyclerView recyView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.addCourse = addCourse;
    this.bottomView = bottomView;
    this.courseDelete = courseDelete;
    this.delLayout = delLayout;
    this.llCreateTerm = llCreateTerm;
    this.mTitleLayout = mTitleLayout;
    this.recyView = recyView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinktermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinktermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. Attaching is done below only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_linkterm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinktermBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the lookup that returned null.
    missingId: {
      id = R.id.addCourse;
      LinearLayout addCourse = ViewBindings.findChildViewById(rootView, id);
      if (addCourse == null) {
        break missingId;
      }

      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Here and in the next two lookups the ids differ from the fields: mCourseDel feeds
      // courseDelete, mDelView feeds delLayout, and mLlCreateTerm feeds llCreateTerm.
      id = R.id.mCourseDel;
      TextView courseDelete = ViewBindings.findChildViewById(rootView, id);
      if (courseDelete == null) {
        break missingId;
      }

      id = R.id.mDelView;
      LinearLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.mLlCreateTerm;
      View llCreateTerm = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTerm == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before recyView is looked up, so
      // whatever it does with a bad title layout happens before recyView is checked.
      ItemCommonTitleBinding binding_mTitleLayout = ItemCommonTitleBinding.bind(mTitleLayout);

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      // This is the root itself, so this step can never break to the error path. The cast throws
      // if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new FragmentLinktermBinding((FrameLayout) rootView, addCourse, bottomView, courseDelete,
          delLayout, llCreateTerm, binding_mTitleLayout, recyView, rootFrame);
    }
    // Example: with addCourse present but bottomView missing, id still holds R.id.bottomView, and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
