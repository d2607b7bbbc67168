/*
 * Binds the dialog_schedule_shared_person_detail layout, a FrameLayout root holding an ImageView
 * and a RecyclerView. bind requires both children and throws a NullPointerException naming the
 * first missing id. When both are found it builds the binding with the root exposed through two
 * fields.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogScheduleSharedPersonDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RecyclerView personsList;

  /**
   * Same object as rootView: bind fills it from the root itself rather than by lookup, since
   * findChildViewById never returns the root.
   */
  @NonNull
  public final FrameLayout rootContainer;

  public DialogScheduleSharedPersonDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeDialog, @NonNull RecyclerView personsList,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.personsList = personsList;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleSharedPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleSharedPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_schedule_shared_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleSharedPersonDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.personsList;
      RecyclerView personsList = ViewBindings.findChildViewById(rootView, id);
      if (personsList == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new DialogScheduleSharedPersonDetailBinding((FrameLayout) rootView, closeDialog,
          personsList, rootContainer);
    }
    // Reached only through a break, when id still holds the resource that findChildViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
