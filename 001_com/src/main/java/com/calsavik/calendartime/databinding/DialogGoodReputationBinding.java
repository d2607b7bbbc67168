/*
 * Binds the dialog_good_reputation layout, whose root is a RelativeLayout holding two TextViews
 * found by feedBack and toGrade. inflate builds the tree, optionally attaches it, and passes the
 * root to bind. bind requires both IDs and throws NullPointerException naming the first one
 * missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGoodReputationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedBackText;

  @NonNull
  public final TextView toGradeText;

  public DialogGoodReputationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedBackText, @NonNull TextView toGradeText) {
    this.rootView = rootView;
    this.feedBackText = feedBackText;
    this.toGradeText = toGradeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReputationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReputationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here, because attachToRoot is false. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_good_reputation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReputationBinding bind(@NonNull View rootView) {
    // Only feedBack and toGrade are checked, in that order, and id holds whichever is being tried.
    int id;
    missingId: {
      id = R.id.feedBack;
      TextView feedBackText = ViewBindings.findChildViewById(rootView, id);
      if (feedBackText == null) {
        break missingId;
      }

      id = R.id.toGrade;
      TextView toGradeText = ViewBindings.findChildViewById(rootView, id);
      if (toGradeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogGoodReputationBinding((RelativeLayout) rootView, feedBackText, toGradeText);
    }
    // This is reached only when a lookup returned null; it reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
