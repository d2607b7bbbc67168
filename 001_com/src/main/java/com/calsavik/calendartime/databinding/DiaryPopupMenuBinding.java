/*
 * Binds the diary_popup_menu layout, whose root is a FrameLayout, to four children: three text
 * views and a LinearLayout with id item_container. inflate creates the tree and passes it to bind.
 * bind looks up the children in a fixed order and throws a NullPointerException naming the first
 * missing id. The root is kept both as rootView, returned by getRoot, and as root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DiaryPopupMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView deleteCover;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Same FrameLayout as rootView; bind hands the cast root to both constructor parameters.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView replaceCover;

  @NonNull
  public final TextView shareNote;

  public DiaryPopupMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView deleteCover,
      @NonNull LinearLayout itemContainer, @NonNull FrameLayout root,
      @NonNull TextView replaceCover, @NonNull TextView shareNote) {
    this.rootView = rootView;
    this.deleteCover = deleteCover;
    this.itemContainer = itemContainer;
    this.root = root;
    this.replaceCover = replaceCover;
    this.shareNote = shareNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the addView below attaches the tree when requested.
    View root = inflater.inflate(R.layout.diary_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryPopupMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    missingId: {
      // Layout ids use underscores, such as delete_cover, while the fields are camelCase, so the
      // lookup name and the field name differ.
      id = R.id.delete_cover;
      TextView deleteCover = ViewBindings.findChildViewById(rootView, id);
      if (deleteCover == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root is used as is, with no lookup; the cast sits after two lookups, so a missing
      // delete_cover or item_container is reported before the root's type is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.replace_cover;
      TextView replaceCover = ViewBindings.findChildViewById(rootView, id);
      if (replaceCover == null) {
        break missingId;
      }

      id = R.id.share_note;
      TextView shareNote = ViewBindings.findChildViewById(rootView, id);
      if (shareNote == null) {
        break missingId;
      }

      // root appears as both the first and fourth argument, filling rootView and root with one
      // object.
      return new DiaryPopupMenuBinding(root, deleteCover, itemContainer, root,
          replaceCover, shareNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
