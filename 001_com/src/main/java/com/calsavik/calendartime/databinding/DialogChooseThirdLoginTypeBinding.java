/*
 * Gives typed access to the views of the dialog_choose_third_login_type layout. inflate builds the
 * view tree and passes it to bind, which looks up two FrameLayouts and two ImageViews by ID and
 * keeps them, with the LinearLayout root, in final fields. After one inflate or bind call, callers
 * read the views straight from the fields, and getRoot hands back the root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogChooseThirdLoginTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bandQQ;

  @NonNull
  public final FrameLayout bandWx;

  @NonNull
  public final ImageView qqSelect;

  @NonNull
  public final ImageView wxSelect;

  public DialogChooseThirdLoginTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bandQQ, @NonNull FrameLayout bandWx, @NonNull ImageView qqSelect,
      @NonNull ImageView wxSelect) {
    this.rootView = rootView;
    this.bandQQ = bandQQ;
    this.bandWx = bandWx;
    this.qqSelect = qqSelect;
    this.wxSelect = wxSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseThirdLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseThirdLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets the parent still supply layout params while the
    // flag alone decides attachment; a true flag with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_third_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseThirdLoginTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before it searches, so a break leaves id naming the first
    // view not found; for example, a layout without wxSelect reaches the throw with id equal to
    // R.id.wxSelect.
    missingId: {
      id = R.id.bandQQ;
      FrameLayout bandQQ = ViewBindings.findChildViewById(rootView, id);
      if (bandQQ == null) {
        break missingId;
      }

      id = R.id.bandWx;
      FrameLayout bandWx = ViewBindings.findChildViewById(rootView, id);
      if (bandWx == null) {
        break missingId;
      }

      id = R.id.qqSelect;
      ImageView qqSelect = ViewBindings.findChildViewById(rootView, id);
      if (qqSelect == null) {
        break missingId;
      }

      id = R.id.wxSelect;
      ImageView wxSelect = ViewBindings.findChildViewById(rootView, id);
      if (wxSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type raises
      // ClassCastException after all four lookups succeed.
      return new DialogChooseThirdLoginTypeBinding((LinearLayout) rootView, bandQQ, bandWx,
          qqSelect, wxSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
