/*
 * Binds tab_list_template, a FrameLayout wrapping a single tab label. inflate builds the view
 * detached and optionally attaches it, then bind checks that the tab_text child exists before
 * returning the holder.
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

public final class TabListTemplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tabText;

  public TabListTemplateBinding(@NonNull FrameLayout rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the FrameLayout root itself, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.tab_list_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_text;
      // Returns null when no descendant carries tab_text, which sends control to the error path
      // below.
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new TabListTemplateBinding((FrameLayout) rootView, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of tab_text, the only ID this bind can report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
