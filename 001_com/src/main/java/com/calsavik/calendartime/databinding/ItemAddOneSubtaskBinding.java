/*
 * Creates and holds typed references to the views of the item_add_one_subtask layout: an edit
 * field, a delete icon, an inner LinearLayout and a check box. Both inflate overloads end in bind,
 * which looks up each child by ID. It either returns a binding with every field filled or throws,
 * naming the first ID it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemAddOneSubtaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText addSubtaskEdit;

  @NonNull
  public final ImageView deleteSubtaskIcon;

  /**
   * Found by ID among the descendants of rootView, so it is a separate view from rootView and not
   * another name for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox subCheckBox;

  public ItemAddOneSubtaskBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addSubtaskEdit, @NonNull ImageView deleteSubtaskIcon,
      @NonNull LinearLayout root, @NonNull CheckBox subCheckBox) {
    this.rootView = rootView;
    this.addSubtaskEdit = addSubtaskEdit;
    this.deleteSubtaskIcon = deleteSubtaskIcon;
    this.root = root;
    this.subCheckBox = subCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOneSubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOneSubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view by hand; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_add_one_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOneSubtaskBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. A break leaves it naming the view that failed, so
    // the exception reports the first missing ID in lookup order.
    int id;
    missingId: {
      id = R.id.ed_add_subtask;
      EditText addSubtaskEdit = ViewBindings.findChildViewById(rootView, id);
      if (addSubtaskEdit == null) {
        break missingId;
      }

      id = R.id.iv_del_subtask;
      ImageView deleteSubtaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteSubtaskIcon == null) {
        break missingId;
      }

      id = R.id.ll_subtask_view;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sub_checkBox;
      CheckBox subCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAddOneSubtaskBinding((LinearLayout) rootView, addSubtaskEdit,
          deleteSubtaskIcon, root, subCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
