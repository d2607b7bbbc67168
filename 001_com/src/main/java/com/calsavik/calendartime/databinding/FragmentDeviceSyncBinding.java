/*
 * Binds the fragment_device_sync layout: a LinearLayout root with an image view, a LinearLayout
 * and an included title bar wrapped in ItemCommonTitleBinding. inflate creates and optionally
 * attaches the tree, then bind looks up the three children in order. bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentDeviceSyncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView copyImg;

  /**
   * A LinearLayout container rather than a text view, so bind throws ClassCastException if the
   * layout places another view class at copyLink.
   */
  @NonNull
  public final LinearLayout copyLink;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentDeviceSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyImg,
      @NonNull LinearLayout copyLink, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.copyImg = copyImg;
    this.copyLink = copyLink;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so any attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_device_sync, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSyncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go copyImg, copyLink, then top_bar, and the first one missing decides the error
      // message.
      id = R.id.copyImg;
      ImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.copyLink;
      LinearLayout copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding only after it is confirmed present.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentDeviceSyncBinding((LinearLayout) rootView, copyImg, copyLink,
          binding_topBar);
    }
    // Converts the failed ID into its full resource name, such as package:id/copyLink, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
