/*
 * Binds the project summary item: a title text view, a progress bar and a content text view under
 * a LinearLayout root. inflate creates the layout unattached, optionally adds it to parent, then
 * calls bind. bind resolves left_title, pb_progress and right_content in that order and throws
 * with the resource name of the first that is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemSummaryProjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftTitle;

  /**
   * Looked up under the ID pb_progress, not under a name matching this field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightContent;

  public ItemSummaryProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView rightContent) {
    this.rootView = rootView;
    this.leftTitle = leftTitle;
    this.progressBar = progressBar;
    this.rightContent = rightContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the missing view. For example, if only
   * right_content is absent, the first two lookups succeed and the message names right_content.
   */
  @NonNull
  public static ItemSummaryProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_content;
      TextView rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ItemSummaryProjectBinding((LinearLayout) rootView, leftTitle, progressBar,
          rightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
