/*
 * Gives typed access to the views of the dialog_common layout, so callers can reach its title,
 * message, buttons and containers without looking each one up. Both inflate overloads build the
 * view tree from the layout and then pass it to bind. bind finds each required child by id and
 * either returns a fully filled instance or throws an exception naming the first id it could not
 * find. Every field is final and set once in the constructor, so an instance always points into
 * the one tree it was bound to.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogCommonBinding implements ViewBinding {
  /**
   * The layout's top-level FrameLayout, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView defaultBtn;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * A separate child found by id under the root, not the root itself, even though its name
   * suggests otherwise.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final View statusBarInside;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout viewContainer;

  public DialogCommonBinding(@NonNull FrameLayout root, @NonNull TextView cancelBtn,
      @NonNull TextView defaultBtn, @NonNull LinearLayout llBtns, @NonNull LinearLayout mRootView,
      @NonNull TextView message, @NonNull TextView okBtn, @NonNull View statusBarInside,
      @NonNull TextView title, @NonNull FrameLayout viewContainer) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.defaultBtn = defaultBtn;
    this.llBtns = llBtns;
    this.mRootView = mRootView;
    this.message = message;
    this.okBtn = okBtn;
    this.statusBarInside = statusBarInside;
    this.title = title;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent to build
    // layout params for the root, and leaves attaching to the check below; when attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. The lookups run in a fixed order, so if cancel_btn is present
    // and default_btn is absent, the exception names default_btn.
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById searches the views below rootView, so an id placed on the root itself
      // would not be found here.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.default_btn;
      TextView defaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultBtn == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.mRootView;
      LinearLayout mRootView = ViewBindings.findChildViewById(rootView, id);
      if (mRootView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type fails
      // here with a ClassCastException, not with the missing-id error.
      return new DialogCommonBinding((FrameLayout) rootView, cancelBtn, defaultBtn, llBtns,
          mRootView, message, okBtn, statusBarInside, title, viewContainer);
    }
    // getResourceName returns the id in its full package:type/entry form, and the message appends
    // that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
