/*
 * Holds typed references to the views of the layout_acount_close_protrocol layout: affirm and
 * cancel text views, an operate area, a protocol title and content, and a nested title bar
 * binding. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by id in a fixed order and calls the constructor only after every lookup succeeds. If
 * any lookup fails, bind throws a NullPointerException naming the first id not found, so a
 * half-filled binding is never returned.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutAcountCloseProtrocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView affirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout operateArea;

  @NonNull
  public final TextView protocolContent;

  @NonNull
  public final TextView protocolTitle;

  /**
   * Stores the binding that bind builds with ItemCommonTitleBinding.bind from the view with id
   * titleBar, not the raw view, so callers reach the title bar's children through it.
   */
  @NonNull
  public final ItemCommonTitleBinding titleBar;

  public LayoutAcountCloseProtrocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView affirm, @NonNull TextView cancel, @NonNull LinearLayout operateArea,
      @NonNull TextView protocolContent, @NonNull TextView protocolTitle,
      @NonNull ItemCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.affirm = affirm;
    this.cancel = cancel;
    this.operateArea = operateArea;
    this.protocolContent = protocolContent;
    this.protocolTitle = protocolTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAcountCloseProtrocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAcountCloseProtrocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout parameters;
    // attaching is done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_acount_close_protrocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAcountCloseProtrocolBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this labelled block leaves id
    // holding the view that was not found; if affirm and cancel are both absent, the error names
    // affirm.
    missingId: {
      id = R.id.affirm;
      TextView affirm = ViewBindings.findChildViewById(rootView, id);
      if (affirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.operateArea;
      LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.protocolContent;
      TextView protocolContent = ViewBindings.findChildViewById(rootView, id);
      if (protocolContent == null) {
        break missingId;
      }

      id = R.id.protocolTitle;
      TextView protocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (protocolTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // ItemCommonTitleBinding.bind is handed the view found under the titleBar id, and the
      // binding it returns is what the constructor receives.
      ItemCommonTitleBinding binding_titleBar = ItemCommonTitleBinding.bind(titleBar);

      // The root is cast to LinearLayout, so binding a view tree whose root is another type throws
      // ClassCastException here.
      return new LayoutAcountCloseProtrocolBinding((LinearLayout) rootView, affirm, cancel,
          operateArea, protocolContent, protocolTitle, binding_titleBar);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
