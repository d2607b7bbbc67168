/*
 * Binds the dialog_whitelist_app layout: a LinearLayout root with a close icon, a chooseAppType
 * layout, the text views sysApp and thirdApp, a RecyclerView and an included bottom bar. Both
 * inflate methods end in bind, which finds each child by id. The included bar is found first and
 * its view is passed to DialogBottomCancelAndConfirmBinding.bind, so the field exposes that nested
 * binding rather than the raw view. A missing child throws a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogWhitelistAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Holds the nested binding built from the view with id bottomLayout, not the view itself; the
   * bar's own children are reached through this object.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomLayout;

  @NonNull
  public final LinearLayout chooseAppType;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView sysApp;

  @NonNull
  public final TextView thirdApp;

  /**
   * The field whiteListRv comes from the layout id white_list_Rv.
   */
  @NonNull
  public final RecyclerView whiteListRv;

  public DialogWhitelistAppBinding(@NonNull LinearLayout root,
      @NonNull DialogBottomCancelAndConfirmBinding bottomLayout,
      @NonNull LinearLayout chooseAppType, @NonNull ImageView ivClose, @NonNull TextView sysApp,
      @NonNull TextView thirdApp, @NonNull RecyclerView whiteListRv) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.chooseAppType = chooseAppType;
    this.ivClose = ivClose;
    this.sysApp = sysApp;
    this.thirdApp = thirdApp;
    this.whiteListRv = whiteListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWhitelistAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhitelistAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whitelist_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhitelistAppBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    missingId: {
      // bottomLayout is checked and wrapped first, so if it is missing the error names it even
      // when later children are also absent.
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws stops construction
      // before chooseAppType is checked.
      DialogBottomCancelAndConfirmBinding binding_bottomLayout = DialogBottomCancelAndConfirmBinding.bind(bottomLayout);

      id = R.id.chooseAppType;
      LinearLayout chooseAppType = ViewBindings.findChildViewById(rootView, id);
      if (chooseAppType == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sysApp;
      TextView sysApp = ViewBindings.findChildViewById(rootView, id);
      if (sysApp == null) {
        break missingId;
      }

      id = R.id.thirdApp;
      TextView thirdApp = ViewBindings.findChildViewById(rootView, id);
      if (thirdApp == null) {
        break missingId;
      }

      id = R.id.white_list_Rv;
      RecyclerView whiteListRv = ViewBindings.findChildViewById(rootView, id);
      if (whiteListRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children have been found.
      return new DialogWhitelistAppBinding((LinearLayout) rootView, binding_bottomLayout,
          chooseAppType, ivClose, sysApp, thirdApp, whiteListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
