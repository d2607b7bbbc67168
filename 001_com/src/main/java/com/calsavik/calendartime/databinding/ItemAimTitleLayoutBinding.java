/*
 * Binds the item_aim_title_layout layout, whose LinearLayout root holds one required TextView. The
 * inflate methods create the layout and hand it to bind, which finds the text view by id and wraps
 * both views in an instance, or throws an exception naming the id when the text view is missing.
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

public final class ItemAimTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAimTitle;

  public ItemAimTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAimTitle) {
    this.rootView = rootView;
    this.tvAimTitle = tvAimTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAimTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAimTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching turned off, so parent only supplies layout parameters; the addView
    // below attaches the root when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_aim_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAimTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_aim_title;
      TextView tvAimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAimTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view exception.
      return new ItemAimTitleLayoutBinding((LinearLayout) rootView, tvAimTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
