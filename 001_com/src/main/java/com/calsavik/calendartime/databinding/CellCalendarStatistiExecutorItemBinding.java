/*
 * Binds one executor row of the cell_calendar_statisti_executor_item layout: a LinearLayout root
 * with status, time, nickname, title and toEnter texts, a time icon, two photos and a
 * RoundTextView time tip. inflate creates the layout and passes it to bind, which looks up ten
 * children by id in a fixed order and throws naming the first missing one. The root field is not
 * looked up; bind fills it with the same root view it was given, so root and rootView refer to one
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class CellCalendarStatistiExecutorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView executStatus;

  @NonNull
  public final TextView executTime;

  @NonNull
  public final ImageView executTimeIcon;

  @NonNull
  public final TextView executorNick;

  @NonNull
  public final ImageView executorPhoto;

  @NonNull
  public final TextView initiorNick;

  @NonNull
  public final CircleRectImageView initiorPhoto;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView toEnter;

  @NonNull
  public final RoundTextView tvTimeTip;

  public CellCalendarStatistiExecutorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView executStatus, @NonNull TextView executTime,
      @NonNull ImageView executTimeIcon, @NonNull TextView executorNick,
      @NonNull ImageView executorPhoto, @NonNull TextView initiorNick,
      @NonNull CircleRectImageView initiorPhoto, @NonNull TextView listingTitle,
      @NonNull LinearLayout root, @NonNull TextView toEnter, @NonNull RoundTextView tvTimeTip) {
    this.rootView = rootView;
    this.executStatus = executStatus;
    this.executTime = executTime;
    this.executTimeIcon = executTimeIcon;
    this.executorNick = executorNick;
    this.executorPhoto = executorPhoto;
    this.initiorNick = initiorNick;
    this.initiorPhoto = initiorPhoto;
    this.listingTitle = listingTitle;
    this.root = root;
    this.toEnter = toEnter;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCalendarStatistiExecutorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCalendarStatistiExecutorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root is returned rather than the parent, which only supplies
    // layout params.
    View root = inflater.inflate(R.layout.cell_calendar_statisti_executor_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCalendarStatistiExecutorItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookups run from executStatus to tv_time_tip; the first null leaves the block, so if both
      // executTime and toEnter are missing, only executTime is reported.
      id = R.id.executStatus;
      TextView executStatus = ViewBindings.findChildViewById(rootView, id);
      if (executStatus == null) {
        break missingId;
      }

      id = R.id.executTime;
      TextView executTime = ViewBindings.findChildViewById(rootView, id);
      if (executTime == null) {
        break missingId;
      }

      id = R.id.executTimeIcon;
      ImageView executTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (executTimeIcon == null) {
        break missingId;
      }

      id = R.id.executorNick;
      TextView executorNick = ViewBindings.findChildViewById(rootView, id);
      if (executorNick == null) {
        break missingId;
      }

      id = R.id.executorPhoto;
      ImageView executorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (executorPhoto == null) {
        break missingId;
      }

      id = R.id.initiorNick;
      TextView initiorNick = ViewBindings.findChildViewById(rootView, id);
      if (initiorNick == null) {
        break missingId;
      }

      id = R.id.initiorPhoto;
      CircleRectImageView initiorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (initiorPhoto == null) {
        break missingId;
      }

      id = R.id.listingTitle;
      TextView listingTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      // No id lookup here: root is the row root itself, cast to LinearLayout, which throws
      // ClassCastException if the root has another type.
      LinearLayout root = (LinearLayout) rootView;

      // This lookup comes after the root cast, so a wrongly typed root fails with
      // ClassCastException before toEnter or tv_time_tip are checked.
      id = R.id.toEnter;
      TextView toEnter = ViewBindings.findChildViewById(rootView, id);
      if (toEnter == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      RoundTextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // The root view goes in twice, once as rootView and once as root, both the same
      // LinearLayout.
      return new CellCalendarStatistiExecutorItemBinding((LinearLayout) rootView, executStatus,
          executTime, executTimeIcon, executorNick, executorPhoto, initiorNick, initiorPhoto,
          listingTitle, root, toEnter, tvTimeTip);
    }
    // The failed id becomes a name such as package:id/tv_time_tip, placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
