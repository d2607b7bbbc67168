/*
 * Holds typed references to a tab layout: a LinearLayout root with one ImageView and one TextView.
 * inflate creates the tree from its layout resource and passes it to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent.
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

public final class ItemChooseMainUiTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabTitle;

  public ItemChooseMainUiTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMainUiTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMainUiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; addView below attaches when asked. A null
    // parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_choose_main_ui_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMainUiTabBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // tabImg is checked before tabTitle, so if both are absent the message names tabImg.
    missingId: {
      id = R.id.tabImg;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ItemChooseMainUiTabBinding((LinearLayout) rootView, tabImg, tabTitle);
    }
    // Converts the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
