/*
 * Binds tc_layout_app_widget_project_icon, a LinearLayout holding one ImageView with ID proIcon.
 * The inflate overloads create the tree detached, attach it on request, and defer to bind, which
 * requires proIcon to be present before returning.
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

public final class TcLayoutAppWidgetProjectIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView proIcon;

  public TcLayoutAppWidgetProjectIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView proIcon) {
    this.rootView = rootView;
    this.proIcon = proIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcLayoutAppWidgetProjectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcLayoutAppWidgetProjectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to inflate, the LinearLayout root is returned and later cast by bind.
    View root = inflater.inflate(R.layout.tc_layout_app_widget_project_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcLayoutAppWidgetProjectIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proIcon;
      // A null result means the given root has no descendant with proIcon, and control jumps to
      // the exception below.
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException.
      return new TcLayoutAppWidgetProjectIconBinding((LinearLayout) rootView, proIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
