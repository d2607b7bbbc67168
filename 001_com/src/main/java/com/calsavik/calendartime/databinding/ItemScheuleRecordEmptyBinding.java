/*
 * Wraps the item_scheule_record_empty layout: a FrameLayout root with one ImageView child, exposed
 * as ivItemNoData. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * that single child and returns a holder when it exists. When the child is absent, bind throws a
 * NullPointerException with the id's full resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheuleRecordEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemNoData;

  public ItemScheuleRecordEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemNoData) {
    this.rootView = rootView;
    this.ivItemNoData = ivItemNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and its layout_ attributes get no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation; with attachToParent true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_scheule_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheuleRecordEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.iv_item_no_data;
      // A view with this id must be an ImageView, or this assignment throws ClassCastException.
      ImageView ivItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoData == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast after the child was found.
      return new ItemScheuleRecordEmptyBinding((FrameLayout) rootView, ivItemNoData);
    }
    // Only reachable when iv_item_no_data was missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
