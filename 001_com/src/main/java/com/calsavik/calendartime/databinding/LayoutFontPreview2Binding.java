/*
 * Binds the layout_font_preview2 layout: a FrameLayout, two images, an inner LinearLayout and two
 * text views under a LinearLayout root. The inflate overloads inflate the layout detached and then
 * call bind, which is also the entry point for a view that has already been inflated. bind looks
 * up the six children in order and builds the binding only if all of them exist. Otherwise it
 * throws a NullPointerException whose message carries the resource name of the first missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * View binding for {@code layout_font_preview2}.
 */
public final class LayoutFontPreview2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout aimCompleteLayout;

  @NonNull
  public final ImageView aimCompleteProcess;

  @NonNull
  public final ImageView aimProcess;

  @NonNull
  public final LinearLayout aimFirstLayout;

  @NonNull
  public final TextView aimBody;

  @NonNull
  public final TextView aimTitle;

  public LayoutFontPreview2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aimCompleteLayout, @NonNull ImageView aimCompleteProcess,
      @NonNull ImageView aimProcess, @NonNull LinearLayout aimFirstLayout,
      @NonNull TextView aimBody, @NonNull TextView aimTitle) {
    this.rootView = rootView;
    this.aimCompleteLayout = aimCompleteLayout;
    this.aimCompleteProcess = aimCompleteProcess;
    this.aimProcess = aimProcess;
    this.aimFirstLayout = aimFirstLayout;
    this.aimBody = aimBody;
    this.aimTitle = aimTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The explicit addView below then
    // attaches it only when asked, and the binding always wraps the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_font_preview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontPreview2Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fl_item_aim_complete, iv_item_aim_complete_process, iv_item_aim_process,
    // ll_item_aim_first, tv_item_aim_body, tv_item_aim_title. id is set before each lookup, so a
    // break leaves it naming the first view not found.
    missingId: {
      id = R.id.fl_item_aim_complete;
      FrameLayout aimCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (aimCompleteLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_complete_process;
      ImageView aimCompleteProcess = ViewBindings.findChildViewById(rootView, id);
      if (aimCompleteProcess == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_process;
      ImageView aimProcess = ViewBindings.findChildViewById(rootView, id);
      if (aimProcess == null) {
        break missingId;
      }

      id = R.id.ll_item_aim_first;
      LinearLayout aimFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (aimFirstLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_aim_body;
      TextView aimBody = ViewBindings.findChildViewById(rootView, id);
      if (aimBody == null) {
        break missingId;
      }

      id = R.id.tv_item_aim_title;
      TextView aimTitle = ViewBindings.findChildViewById(rootView, id);
      if (aimTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is cast to LinearLayout
      // here, and any other root type throws ClassCastException.
      return new LayoutFontPreview2Binding((LinearLayout) rootView, aimCompleteLayout,
          aimCompleteProcess, aimProcess, aimFirstLayout, aimBody, aimTitle);
    }
    // A missing tv_item_aim_title, for example, is reported only after the other five lookups
    // succeeded, since they run earlier in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
