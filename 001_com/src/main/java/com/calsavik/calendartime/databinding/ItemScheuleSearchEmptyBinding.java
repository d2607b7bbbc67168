/*
 * Holds the FrameLayout root of the item_scheule_search_empty layout and its ImageView noDataImg.
 * Both inflate overloads end in bind, which finds the child, casts the root and builds the
 * instance, or throws naming the missing id.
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

public final class ItemScheuleSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView noDataImg;

  public ItemScheuleSearchEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noDataImg) {
    this.rootView = rootView;
    this.noDataImg = noDataImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheuleSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheuleSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters. Attaching
    // happens next through addView, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scheule_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheuleSearchEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      // The cast needs the given root to be a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemScheuleSearchEmptyBinding((FrameLayout) rootView, noDataImg);
    }
    // Reached only after a break. getResourceName turns the failing id into a name such as
    // package:id/noDataImg for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
