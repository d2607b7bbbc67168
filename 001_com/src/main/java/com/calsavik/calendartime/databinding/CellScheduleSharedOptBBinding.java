/*
 * Binds the cell_schedule_shared_opt_b layout, which has the same three child ids as the shared
 * ope cell plus an innerLayout field. innerLayout is not looked up by id: it is the root
 * LinearLayout itself. So rootView and innerLayout refer to one object, and changes through either
 * affect the same view. Construction goes through bind, which resolves children in declaration
 * order and fails on the first one absent.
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

public final class CellScheduleSharedOptBBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; it is set from the root cast in bind rather than found among the
   * children.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userOpe;

  @NonNull
  public final RoundImageView userPhoto;

  public CellScheduleSharedOptBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull TextView userName, @NonNull TextView userOpe,
      @NonNull RoundImageView userPhoto) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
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
  public static CellScheduleSharedOptBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScheduleSharedOptBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_schedule_shared_opt_b, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleSharedOptBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // even when all children are present.
      LinearLayout innerLayout = (LinearLayout) rootView;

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

      // Example: a layout missing only userPhoto passes the first two checks and then throws with
      // userPhoto's resource name.
      RoundImageView userPhoto = ViewBindings.findChildViewById(rootView, R.id.userPhoto);
      if (userPhoto == null) {
        id = R.id.userPhoto;
        break missingId;
      }

      return new CellScheduleSharedOptBBinding((LinearLayout) rootView, innerLayout, userName,
          userOpe, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
