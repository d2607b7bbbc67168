/*
 * Binds the item_task_title_label layout, a FrameLayout root with one title TextView. inflate
 * builds the tree and calls bind, which finds the text view by id and either returns the binding
 * or throws naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTaskTitleLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Stores both views as given. Only bind checks that title exists under rootView.
   */
  public ItemTaskTitleLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout params.
    // The root is only added to the parent afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_title_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTitleLabelBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // Shares the tv_title id with ItemTargetTitleLabelBinding and ItemTaskCommonLabelBinding.
      // Matching is done within this root only, so the three do not interfere.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Differs from ItemTargetTitleLabelBinding only in requiring a FrameLayout root. Passing
      // that class's LinearLayout root here fails with ClassCastException.
      return new ItemTaskTitleLabelBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
