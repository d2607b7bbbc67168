/*
 * Gives typed access to the views of the dialog_operation_logs layout. Its RelativeLayout root
 * holds a title bar, a close image, a RecyclerView and an AdaptiveLinearLayout group. Instances
 * come from inflate, which builds the layout and passes its root to bind, or from bind on an
 * existing root. bind either returns a binding with all five children found or throws.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.AdaptiveLinearLayout;

public final class DialogOperationLogsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdaptiveLinearLayout rootGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as given without checking them; bind is the path that first confirms each
   * child exists.
   */
  public DialogOperationLogsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull AdaptiveLinearLayout rootGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.rootGroup = rootGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater never attaches; when attachment is asked for, addView
    // does it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_operation_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationLogsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor. Since id was set just before the failed
    // lookup, the exception below names exactly that view, e.g. R.id.recyclerView if imgClose and
    // layoutTitle were found but it was not.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootGroup;
      AdaptiveLinearLayout rootGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogOperationLogsBinding((RelativeLayout) rootView, imgClose, layoutTitle,
          recyclerView, rootGroup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
