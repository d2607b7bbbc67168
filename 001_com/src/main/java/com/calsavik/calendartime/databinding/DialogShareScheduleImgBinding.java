/*
 * Wraps the dialog_share_schedule_img layout: a LinearLayout root with a cancel TextView and the
 * saveLocal, shareWx and shareWxCircle LinearLayouts. inflate creates the view tree and passes it
 * to bind, which resolves the four children by id in declaration order. The children are then
 * fixed in final fields. A missing child aborts binding with a NullPointerException naming its
 * resource.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogShareScheduleImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout saveLocal;

  @NonNull
  public final LinearLayout shareWx;

  @NonNull
  public final LinearLayout shareWxCircle;

  public DialogShareScheduleImgBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout saveLocal, @NonNull LinearLayout shareWx,
      @NonNull LinearLayout shareWxCircle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.saveLocal = saveLocal;
    this.shareWx = shareWx;
    this.shareWxCircle = shareWxCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareScheduleImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScheduleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root the parent's layout params. It
    // is added to the parent below only on request, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_schedule_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareScheduleImgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run as cancel, saveLocal, shareWx, shareWxCircle. Each assigns id first, so the
    // catch-all message after the block always refers to the child that was not found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.saveLocal;
      LinearLayout saveLocal = ViewBindings.findChildViewById(rootView, id);
      if (saveLocal == null) {
        break missingId;
      }

      id = R.id.shareWx;
      LinearLayout shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.shareWxCircle;
      LinearLayout shareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWxCircle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed. A differently typed root
      // therefore throws ClassCastException, not the missing-view error.
      return new DialogShareScheduleImgBinding((LinearLayout) rootView, cancel, saveLocal,
          shareWx, shareWxCircle);
    }
    // For example, if shareWx is absent, cancel and saveLocal are found, id stays R.id.shareWx,
    // and shareWxCircle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
