/*
 * Holds typed references to the fifteen required children of an inflated layout whose root is a
 * FrameLayout. These are image views, text views, linear layouts and a NestedScrollView. inflate
 * builds the view tree and passes its root to bind. bind resolves each child by id in one fixed
 * order and calls the constructor only when all fifteen are found. A missing child ends the lookup
 * with an exception instead of a partly filled holder.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Every field is final and assigned once in the constructor, so a holder always refers to the
 * views of the single tree it was bound from.
 */
public final class FragmentWxRemindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final TextView copyUserIdText;

  @NonNull
  public final TextView copyWxNumText;

  @NonNull
  public final TextView copyWxNum1Text;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView type1Text;

  @NonNull
  public final TextView type2Text;

  @NonNull
  public final LinearLayout userIdLayout;

  @NonNull
  public final ImageView videoContentImage;

  @NonNull
  public final TextView wxBandStateText;

  /**
   * Parameters arrive in the same order that bind passes them. Seven share the TextView type and
   * five the LinearLayout type, so swapping two of them still compiles; keep this signature and
   * the call at the end of bind in step.
   */
  public FragmentWxRemindBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull TextView copyUserIdText,
      @NonNull TextView copyWxNumText, @NonNull TextView copyWxNum1Text,
      @NonNull LinearLayout innerLayout, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView userIdText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tabLayout,
      @NonNull TextView type1Text, @NonNull TextView type2Text,
      @NonNull LinearLayout userIdLayout, @NonNull ImageView videoContentImage,
      @NonNull TextView wxBandStateText) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.copyUserIdText = copyUserIdText;
    this.copyWxNumText = copyWxNumText;
    this.copyWxNum1Text = copyWxNum1Text;
    this.innerLayout = innerLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.userIdText = userIdText;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.type1Text = type1Text;
    this.type2Text = type2Text;
    this.userIdLayout = userIdLayout;
    this.videoContentImage = videoContentImage;
    this.wxBandStateText = wxBandStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static FragmentWxRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, because the false flag is always passed. The
    // parent only supplies layout params, and a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_wx_remind, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, but bind only searches under the root, so the result
      // is the same whether or not the view is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxRemindBinding bind(@NonNull View rootView) {
    // id holds the id of the last looked-up child, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so when several are missing the error names only
      // the earliest in this order, starting with closeDialog.
      id = R.id.closeDialog;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.copyUserId;
      TextView copyUserIdText = ViewBindings.findChildViewById(rootView, id);
      if (copyUserIdText == null) {
        break missingId;
      }

      id = R.id.copyWxNum;
      TextView copyWxNumText = ViewBindings.findChildViewById(rootView, id);
      if (copyWxNumText == null) {
        break missingId;
      }

      id = R.id.copyWxNum1;
      TextView copyWxNum1Text = ViewBindings.findChildViewById(rootView, id);
      if (copyWxNum1Text == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The ids layout1 and layout2 are stored as firstLayout and secondLayout, so search by id,
      // not by field name, when matching the layout file.
      id = R.id.layout1;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The id mUserIdStr maps to the field userIdText.
      id = R.id.mUserIdStr;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1Text = ViewBindings.findChildViewById(rootView, id);
      if (type1Text == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2Text = ViewBindings.findChildViewById(rootView, id);
      if (type2Text == null) {
        break missingId;
      }

      id = R.id.userIdLayout;
      LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ImageView videoContentImage = ViewBindings.findChildViewById(rootView, id);
      if (videoContentImage == null) {
        break missingId;
      }

      // This is the last lookup, so if it fails every earlier child was found and the message
      // names wxBandState.
      id = R.id.wxBandState;
      TextView wxBandStateText = ViewBindings.findChildViewById(rootView, id);
      if (wxBandStateText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the layout root to be a
      // FrameLayout, or ClassCastException is thrown here.
      return new FragmentWxRemindBinding((FrameLayout) rootView, closeDialogButton, copyUserIdText,
          copyWxNumText, copyWxNum1Text, innerLayout, firstLayout, secondLayout, userIdText,
          scrollView, tabLayout, type1Text, type2Text, userIdLayout, videoContentImage,
          wxBandStateText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // wxBandState gives a message ending in id/wxBandState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
