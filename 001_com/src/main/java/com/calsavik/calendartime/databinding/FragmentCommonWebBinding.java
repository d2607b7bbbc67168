/*
 * Inflates and binds the common web screen, a LinearLayout root that holds a full-screen frame, an
 * included title bar and a WebView. Both inflate overloads end in bind, which checks the three ids
 * in order and throws on the first one it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentCommonWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fullScreenLayout;

  /**
   * Binding of the included title layout rather than its View.
   */
  @NonNull
  public final ItemCommonWebTitleBinding includeTitle;

  /**
   * Filled from resource id mWeb, not from an id matching this field name.
   */
  @NonNull
  public final WebView webView;

  public FragmentCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fullScreenLayout, @NonNull ItemCommonWebTitleBinding includeTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.fullScreenLayout = fullScreenLayout;
    this.includeTitle = includeTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params; false defers attaching to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks to the throw below, with id naming the one not found; success
    // returns from inside the block.
    missingId: {
      id = R.id.fullScreenLayout;
      FrameLayout fullScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLayout == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind always gets the included root.
      ItemCommonWebTitleBinding binding_includeTitle = ItemCommonWebTitleBinding.bind(includeTitle);

      id = R.id.mWeb;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentCommonWebBinding((LinearLayout) rootView, fullScreenLayout,
          binding_includeTitle, webView);
    }
    // For example, if includeTitle is absent, id holds R.id.includeTitle and the message names it,
    // and mWeb is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
