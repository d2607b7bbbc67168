/*
 * Binds the item_log_time_line_item layout, a ConstraintLayout root with eleven required children:
 * header and foot line views, a circle view, two image views, a round-cornered picture and five
 * text views. inflate produces the detached tree and optionally attaches it, then bind resolves
 * every child by ID in one fixed sequence. The shared id variable tracks the current lookup, so
 * when any child is absent the labeled block is left early and the exception names that exact ID.
 * A complete set goes to the constructor, which only stores references.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundView;
import com.calsavik.calendartime.R;

public final class ItemLogTimeLineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundView circleView;

  @NonNull
  public final View footLineView;

  @NonNull
  public final View headerLineView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RoundImageView picture;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView resetTarget;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView roundView;

  public ItemLogTimeLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundView circleView, @NonNull View footLineView, @NonNull View headerLineView,
      @NonNull ImageView ivImage, @NonNull RoundImageView picture, @NonNull TextView body,
      @NonNull TextView hour, @NonNull TextView resetTarget, @NonNull TextView time,
      @NonNull TextView title, @NonNull ImageView roundView) {
    this.rootLayout = rootView;
    this.circleView = circleView;
    this.footLineView = footLineView;
    this.headerLineView = headerLineView;
    this.ivImage = ivImage;
    this.picture = picture;
    this.body = body;
    this.hour = hour;
    this.resetTarget = resetTarget;
    this.time = time;
    this.title = title;
    this.roundView = roundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLogTimeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogTimeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, even when parent is given, so attachToParent true
    // relies on the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_log_time_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogTimeLineItemBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in this order and stop at the first null. For example, a layout
    // lacking item_log_tv_hour stops before resetTarget, time, title and roundView are searched,
    // and id is left at R.id.item_log_tv_hour.
    missingId: {
      id = R.id.item_log_circle_view;
      RoundView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.item_log_foot_line_view;
      View footLineView = ViewBindings.findChildViewById(rootView, id);
      if (footLineView == null) {
        break missingId;
      }

      id = R.id.item_log_header_line_view;
      View headerLineView = ViewBindings.findChildViewById(rootView, id);
      if (headerLineView == null) {
        break missingId;
      }

      id = R.id.item_log_iv_img;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.item_log_picture;
      // The found view is assigned to the declared variable type, so a view of another type under
      // this ID fails with ClassCastException rather than taking the break.
      RoundImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.item_log_tv_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.item_log_tv_hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.item_log_tv_reset_target;
      TextView resetTarget = ViewBindings.findChildViewById(rootView, id);
      if (resetTarget == null) {
        break missingId;
      }

      id = R.id.item_log_tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.item_log_tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // roundView is declared as a plain ImageView, unlike picture above, so only ImageView
      // behaviour is reachable through this field.
      id = R.id.roundView;
      ImageView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, since several share the types
      // View, ImageView and TextView and a swap would still compile.
      return new ItemLogTimeLineItemBinding((ConstraintLayout) rootView, circleView, footLineView,
          headerLineView, ivImage, picture, body, hour, resetTarget, time, title, roundView);
    }
    // Reached only by a break; getResourceName gives the package-qualified name of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
