/*
 * Wraps the diary title cell layout, exposing its LinearLayout root and one TextView. inflate
 * builds R.layout.cell_diary_title_label and calls bind, which finds the tv_title child. If the
 * child is missing, bind throws a NullPointerException with the resource name; otherwise it
 * returns a binding whose two fields are both set.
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

import com.calsavik.calendartime.R;

public final class CellDiaryTitleLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  public CellDiaryTitleLabelBinding(@NonNull LinearLayout root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiaryTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiaryTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_diary_title_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiaryTitleLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // Only views below the root are searched. If the root itself carried tv_title, or the root
      // were not a ViewGroup, this returns null and bind throws.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellDiaryTitleLabelBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
