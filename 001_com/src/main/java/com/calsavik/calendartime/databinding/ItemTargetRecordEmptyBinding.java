/*
 * Binds the item_target_record_empty layout, a RelativeLayout root with one required image child.
 * inflate produces the tree and delegates to bind. bind finds the image by id and wraps the root
 * and image in the binding, or throws naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetRecordEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final RelativeLayout container;

  /**
   * When built by bind, container and rootView receive the same object.
   */
  public ItemTargetRecordEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noDataIcon, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation. attachToParent adds it afterwards, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_target_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetRecordEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // There is only one required child, so the error below can only ever name iv_item_no_data.
      id = R.id.iv_item_no_data;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      // No lookup happens here: container is the root itself under a second name, not a separate
      // child, and this step cannot fail.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemTargetRecordEmptyBinding((RelativeLayout) rootView, noDataIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
