/*
 * Holds references to the views of the cell_schedule_share_person_finished layout: a LinearLayout
 * root with a status icon, status text, a user name and a RoundImageView photo. Callers get an
 * instance from inflate, which builds the view tree and then delegates, or from bind on an
 * existing tree. bind resolves each child by id before constructing, so a returned binding has
 * every field set.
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

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class CellScheduleSharePersonFinishedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinishedStatus;

  @NonNull
  public final TextView tvFinishedStatus;

  @NonNull
  public final TextView userName;

  /**
   * The lookup result is cast to RoundImageView on assignment, so a view of another class under
   * this id throws ClassCastException.
   */
  @NonNull
  public final RoundImageView userPhoto;

  public CellScheduleSharePersonFinishedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFinishedStatus, @NonNull TextView tvFinishedStatus,
      @NonNull TextView userName, @NonNull RoundImageView userPhoto) {
    this.rootView = rootView;
    this.ivFinishedStatus = ivFinishedStatus;
    this.tvFinishedStatus = tvFinishedStatus;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent, the root gets no layout parameters from a container and
   * is left detached.
   */
  @NonNull
  public static CellScheduleSharePersonFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScheduleSharePersonFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_schedule_share_person_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleSharePersonFinishedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if both tv_finishedStatus and
      // userPhoto are absent, the exception names tv_finishedStatus only.
      ImageView ivFinishedStatus = ViewBindings.findChildViewById(rootView, R.id.iv_finishedStatus);
      if (ivFinishedStatus == null) {
        id = R.id.iv_finishedStatus;
        break missingId;
      }

      TextView tvFinishedStatus = ViewBindings.findChildViewById(rootView, R.id.tv_finishedStatus);
      if (tvFinishedStatus == null) {
        id = R.id.tv_finishedStatus;
        break missingId;
      }

      TextView userName = ViewBindings.findChildViewById(rootView, R.id.userName);
      if (userName == null) {
        id = R.id.userName;
        break missingId;
      }

      RoundImageView userPhoto = ViewBindings.findChildViewById(rootView, R.id.userPhoto);
      if (userPhoto == null) {
        id = R.id.userPhoto;
        break missingId;
      }

      return new CellScheduleSharePersonFinishedBinding((LinearLayout) rootView, ivFinishedStatus,
          tvFinishedStatus, userName, userPhoto);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
