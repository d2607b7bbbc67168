/*
 * Binds the diary edit cell layout, whose FrameLayout root holds one RichEditText exposed as
 * content. inflate builds R.layout.cell_diary_edit_content and hands it to bind. bind looks up
 * that single child and returns the wrapper, or throws a NullPointerException naming the ID when
 * the child is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.view.RichEditText;

public final class CellDiaryEditContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RichEditText content;

  public CellDiaryEditContentBinding(@NonNull FrameLayout root, @NonNull RichEditText content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiaryEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiaryEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_diary_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiaryEditContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called content but the layout ID is mContent. Renaming either side alone
      // makes this lookup return null, and bind then throws.
      id = R.id.mContent;
      RichEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new CellDiaryEditContentBinding((FrameLayout) rootView, content);
    }
    // Only mContent can reach this point, so the message always names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
