/*
 * Binds the cell_schedule_shared_ope layout, whose LinearLayout root carries a user name, a
 * userOpe text and a rounded photo. bind checks the three children in field order. It either
 * returns a fully populated holder or throws a NullPointerException naming the first absent id.
 * The two inflate overloads only create the tree and route into bind.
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

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class CellScheduleSharedOpeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userOpe;

  @NonNull
  public final RoundImageView userPhoto;

  /**
   * Stores the views as given without checking them, so the non-null guarantee comes from bind,
   * not from this constructor.
   */
  public CellScheduleSharedOpeBinding(@NonNull LinearLayout rootView, @NonNull TextView userName,
      @NonNull TextView userOpe, @NonNull RoundImageView userPhoto) {
    this.rootView = rootView;
    this.userName = userName;
    this.userOpe = userOpe;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellScheduleSharedOpeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScheduleSharedOpeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done separately below, so bind receives the
    // inflated root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.cell_schedule_shared_ope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleSharedOpeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.userName);
      if (userName == null) {
        id = R.id.userName;
        break missingId;
      }

      TextView userOpe = ViewBindings.findChildViewById(rootView, R.id.userOpe);
      if (userOpe == null) {
        id = R.id.userOpe;
        break missingId;
      }

      RoundImageView userPhoto = ViewBindings.findChildViewById(rootView, R.id.userPhoto);
      if (userPhoto == null) {
        id = R.id.userPhoto;
        break missingId;
      }

      return new CellScheduleSharedOpeBinding((LinearLayout) rootView, userName, userOpe,
          userPhoto);
    }
    // Reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
