/*
 * Wraps the views of the item_note_custom_img layout. inflate builds the view tree, and bind looks
 * up the icon and text children by ID, throwing if either is absent, so every field of a returned
 * binding is non-null. The layout's root must be a LinearLayout, because bind casts it to one.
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

import com.calsavik.calendartime.R;

public final class ItemNoteCustomImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView itemCustomIcon;

  @NonNull
  public final TextView itemCustomText;

  public ItemNoteCustomImgBinding(@NonNull LinearLayout root, @NonNull ImageView itemCustomIcon,
      @NonNull TextView itemCustomText) {
    this.root = root;
    this.itemCustomIcon = itemCustomIcon;
    this.itemCustomText = itemCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteCustomImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteCustomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. The returned root is
    // therefore the inflated LinearLayout rather than the parent, while the parent still supplies
    // layout parameters during inflation.
    View root = inflater.inflate(R.layout.item_note_custom_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteCustomImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before it searches, so breaking out of this block leaves id
    // naming the first missing view, which the message below reports by resource name.
    missingId: {
      id = R.id.item_custom_icon;
      ImageView itemCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomIcon == null) {
        break missingId;
      }

      id = R.id.item_custom_text;
      TextView itemCustomText = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomText == null) {
        break missingId;
      }

      return new ItemNoteCustomImgBinding((LinearLayout) rootView, itemCustomIcon, itemCustomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
