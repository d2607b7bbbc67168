/*
 * Binds the mini-program share layout: a LinearLayout root and four text views, kept as final
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind resolves each
 * text view by id and either builds the instance or throws, naming the first id not found.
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

public final class LayoutShareMiniProgramsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public LayoutShareMiniProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView joinText, @NonNull TextView numText,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.joinText = joinText;
    this.numText = numText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareMiniProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMiniProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned and the parent only provides
    // LayoutParams. A true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.layout_share_mini_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareMiniProgramsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is checked, so a root that is not a LinearLayout throws
      // ClassCastException even if every text view exists. It never breaks, so id is always
      // assigned before any break.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvJoin;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutShareMiniProgramsBinding((LinearLayout) rootView, container, joinText, numText,
          timeText, titleText);
    }
    // id holds the first missing view's id, since each id is stored before its lookup;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
