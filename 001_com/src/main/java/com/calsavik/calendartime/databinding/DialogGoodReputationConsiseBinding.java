/*
 * Binds the dialog_good_reputation_consise layout. It uses the same two IDs, feedBack and toGrade,
 * and the same RelativeLayout root type as the fuller reputation dialog. The inflate methods
 * create the tree and hand the root to bind. bind finds both TextViews or throws
 * NullPointerException naming the missing ID.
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

public final class DialogGoodReputationConsiseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedBackText;

  @NonNull
  public final TextView toGradeText;

  public DialogGoodReputationConsiseBinding(@NonNull RelativeLayout rootView,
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
  public static DialogGoodReputationConsiseBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReputationConsiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource differs from the other reputation dialog, but the IDs looked up in bind
    // are the same.
    View root = inflater.inflate(R.layout.dialog_good_reputation_consise, parent, false);
    // addView runs only on request and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReputationConsiseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can still read the
    // failing ID.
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

      // Both views were found, and the root must be a RelativeLayout for this cast to succeed.
      return new DialogGoodReputationConsiseBinding((RelativeLayout) rootView, feedBackText,
          toGradeText);
    }
    // For example, if toGrade is absent, id is R.id.toGrade and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
