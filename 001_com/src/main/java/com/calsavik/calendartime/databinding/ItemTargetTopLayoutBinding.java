/*
 * Binds the item_target_top_layout layout to typed fields. The layout is a RelativeLayout root
 * with a back icon, a bottom image, a TabShortLineLayout, two text views and a plain line view.
 * inflate creates the tree and calls bind, which resolves the six children by id in a fixed order
 * and stops at the first one not found. The root is exposed twice, as rootView and as container,
 * and every field is final once the constructor runs.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.tabview.TabShortLineLayout;

public final class ItemTargetTopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView titleLayoutBottom;

  @NonNull
  public final TabShortLineLayout tabLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Expects container to be rootView itself, as bind passes it. The constructor does not enforce
   * that.
   */
  public ItemTargetTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull RelativeLayout container,
      @NonNull ImageView titleLayoutBottom, @NonNull TabShortLineLayout tabLayout,
      @NonNull TextView editText, @NonNull TextView titleText, @NonNull View line) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.container = container;
    this.titleLayoutBottom = titleLayoutBottom;
    this.tabLayout = tabLayout;
    this.editText = editText;
    this.titleText = titleText;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetTopLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // The back icon is checked first, so a layout missing several views reports
      // iv_item_target_back before any other.
      id = R.id.iv_item_target_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root doubles as container with no lookup, so this step can never trigger the error
      // path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.titleLayoutBottom;
      ImageView titleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBottom == null) {
        break missingId;
      }

      id = R.id.tl_item_target_top;
      // A view with this id that is not a TabShortLineLayout fails with ClassCastException at this
      // assignment, rather than with the missing-view error.
      TabShortLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_target_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_item_target_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_item_target_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, and is reached only after all six lookups succeeded.
      return new ItemTargetTopLayoutBinding((RelativeLayout) rootView, backIcon, container,
          titleLayoutBottom, tabLayout, editText, titleText, line);
    }
    // For example, if only tv_item_target_edit is absent, the lookups before it succeed, id holds
    // that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
