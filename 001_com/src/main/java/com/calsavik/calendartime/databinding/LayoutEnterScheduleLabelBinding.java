/*
 * Binds the layout_enter_schedule_label layout, a LinearLayout root holding a label image and a
 * label name text view. Both inflate overloads inflate the layout detached and then call bind.
 * bind checks imgLable first and tvLableName second. The first of these that is not found is named
 * in the thrown NullPointerException; otherwise a binding is returned with both fields set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * View binding for {@code layout_enter_schedule_label}.
 */
public final class LayoutEnterScheduleLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView labelName;

  public LayoutEnterScheduleLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelImage, @NonNull TextView labelName) {
    this.rootView = rootView;
    this.labelImage = labelImage;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView below, so the returned binding wraps
    // the inflated root whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_enter_schedule_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLable;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.tvLableName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's type, and it runs only after both
      // child lookups have succeeded.
      return new LayoutEnterScheduleLabelBinding((LinearLayout) rootView, labelImage, labelName);
    }
    // id still holds the ID of the lookup that failed, because each assignment comes before its
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
