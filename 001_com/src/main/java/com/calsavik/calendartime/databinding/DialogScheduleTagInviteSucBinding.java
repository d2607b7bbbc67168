/*
 * Binds the three TextViews of the dialog_schedule_tag_invite_suc layout, whose root is a
 * LinearLayout, to final fields. inflate inflates the layout and hands the root to bind, which
 * looks up cacle, contentTv and titleTv in that order and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class DialogScheduleTagInviteSucBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cacle;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  public DialogScheduleTagInviteSucBinding(@NonNull LinearLayout rootView, @NonNull TextView cacle,
      @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cacle = cacle;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTagInviteSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added after inflation so that
   * bind gets the inflated LinearLayout rather than parent.
   */
  @NonNull
  public static DialogScheduleTagInviteSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_tag_invite_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if contentTv is absent, cacle is found, id becomes R.id.contentTv, the break skips
   * the return, and the message names contentTv's resource. A root that is not a LinearLayout
   * fails at the cast instead.
   */
  @NonNull
  public static DialogScheduleTagInviteSucBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cacle;
      TextView cacle = ViewBindings.findChildViewById(rootView, id);
      if (cacle == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogScheduleTagInviteSucBinding((LinearLayout) rootView, cacle, contentTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
