/*
 * Binds the pomodoro22_widget_preview layout to final, typed references for the root LinearLayout
 * and nine child views. The ids and fields match Pomodoro22WidgetBinding, so that layout and this
 * one must both keep every id listed here. inflate builds the layout and passes its root to bind,
 * which finds the children in field order. bind returns a new binding only when every child is
 * found; otherwise it throws, naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class Pomodoro22WidgetPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind itself, not one found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView TipText;

  @NonNull
  public final FrameLayout mFlRootPomodoro22;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView pomodoro22Refrash;

  @NonNull
  public final ImageView pomodoro22Set;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView temPic;

  @NonNull
  public final TextView todayFocusTimeText;

  /**
   * Assigns the views without validation; bind checks them before calling this, and a direct
   * caller must do the same.
   */
  public Pomodoro22WidgetPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TipText, @NonNull FrameLayout mFlRootPomodoro22,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip,
      @NonNull ImageView pomodoro22Refrash, @NonNull ImageView pomodoro22Set,
      @NonNull ImageView rootImage, @NonNull ImageView temPic,
      @NonNull TextView todayFocusTimeText) {
    this.rootView = rootView;
    this.TipText = TipText;
    this.mFlRootPomodoro22 = mFlRootPomodoro22;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.pomodoro22Refrash = pomodoro22Refrash;
    this.pomodoro22Set = pomodoro22Set;
    this.rootImage = rootImage;
    this.temPic = temPic;
    this.todayFocusTimeText = todayFocusTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pomodoro22WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pomodoro22WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the returned view is this layout's
    // root, not parent. A non-null parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.pomodoro22_widget_preview, parent, false);
    // Manual attach: parent must be non-null when attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs here, inflate fails the same way bind does when the layout lacks a
    // required id.
    return bind(root);
  }

  @NonNull
  public static Pomodoro22WidgetPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that was not
    // found. Only the return at the end of the block avoids the throw.
    missingId: {
      id = R.id.TipText;
      // Searches the root's descendants and yields null when the id is absent. The cast throws
      // ClassCastException if the view under this id is not a TextView.
      TextView TipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TipText == null) {
        break missingId;
      }

      id = R.id.mFlRootPomodoro22;
      FrameLayout mFlRootPomodoro22 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFlRootPomodoro22 == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.pomodoro22Refrash;
      ImageView pomodoro22Refrash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pomodoro22Refrash == null) {
        break missingId;
      }

      id = R.id.pomodoro22Set;
      ImageView pomodoro22Set = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pomodoro22Set == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.temPic;
      ImageView temPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (temPic == null) {
        break missingId;
      }

      id = R.id.todayFocusTimeText;
      TextView todayFocusTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayFocusTimeText == null) {
        break missingId;
      }

      // All nine children are non-null here. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new Pomodoro22WidgetPreviewBinding((LinearLayout) rootView, TipText, mFlRootPomodoro22,
          notUseLayout, openVip, pomodoro22Refrash, pomodoro22Set, rootImage, temPic,
          todayFocusTimeText);
    }
    // Turns the failing id into its resource name for the message. The label above and this String
    // share the name missingId, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
