/*
 * Binds the layout_enter_schedule_memos layout: an EditText and an image under a RelativeLayout
 * root. Either inflate overload inflates the layout detached, attaches it only on request, and
 * then runs bind. bind resolves et_schedule_add_word and then img9. It either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * View binding for {@code layout_enter_schedule_memos}.
 */
public final class LayoutEnterScheduleMemosBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText memoEdit;

  @NonNull
  public final ImageView memoImage;

  public LayoutEnterScheduleMemosBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText memoEdit, @NonNull ImageView memoImage) {
    this.rootView = rootView;
    this.memoEdit = memoEdit;
    this.memoImage = memoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleMemosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleMemosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. A true attachToParent adds the root
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_enter_schedule_memos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleMemosBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit path: any failed lookup breaks to the shared error
    // code with id set to that lookup's ID.
    missingId: {
      id = R.id.et_schedule_add_word;
      EditText memoEdit = ViewBindings.findChildViewById(rootView, id);
      if (memoEdit == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView memoImage = ViewBindings.findChildViewById(rootView, id);
      if (memoImage == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a RelativeLayout fails here,
      // after both children were found.
      return new LayoutEnterScheduleMemosBinding((RelativeLayout) rootView, memoEdit, memoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
