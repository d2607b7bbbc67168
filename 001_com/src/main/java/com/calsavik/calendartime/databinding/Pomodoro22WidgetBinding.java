/*
 * Binds the pomodoro22_widget layout to final, typed references for its nine child views plus the
 * root. inflate builds the layout and passes its root to bind. bind looks up each child by id in
 * field order and constructs the binding only when all nine are found; otherwise it throws, naming
 * the first absent id. The root must be a LinearLayout, and no field changes after construction.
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

public final class Pomodoro22WidgetBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. Unlike the other fields, it is not looked up but
   * is the view passed to bind.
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
   * Stores the views without checks; bind is the path that verifies each one is present before
   * calling this.
   */
  public Pomodoro22WidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView TipText,
      @NonNull FrameLayout mFlRootPomodoro22, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView pomodoro22Refrash,
      @NonNull ImageView pomodoro22Set, @NonNull ImageView rootImage, @NonNull ImageView temPic,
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
  public static Pomodoro22WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pomodoro22WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns this layout's root, which bind
    // needs. Attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.pomodoro22_widget, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pomodoro22WidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the absent view's id, which
    // the throw below reports.
    missingId: {
      id = R.id.TipText;
      // findChildViewById searches only below the root and returns null when the id is absent. A
      // view of another class under this id makes the cast throw ClassCastException.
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

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new Pomodoro22WidgetBinding((LinearLayout) rootView, TipText, mFlRootPomodoro22,
          notUseLayout, openVip, pomodoro22Refrash, pomodoro22Set, rootImage, temPic,
          todayFocusTimeText);
    }
    // id names the lookup that failed; getResourceName turns it into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
