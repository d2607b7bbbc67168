/*
 * Holds the views of cell_view_note_birthday_in_moreapp, a LinearLayout root with an ImageView and
 * four TextViews beneath it. inflate produces the tree, attaches it only on request, and calls
 * bind. bind looks up the five children by id in order and returns a holder, or throws a
 * NullPointerException naming the first absent id. The root is stored twice, as rootView and as
 * layout.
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

public final class CellViewNoteBirthdayInMoreappBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  /**
   * Alias of rootView, set from the root in bind, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownHint;

  @NonNull
  public final TextView tvTitle;

  public CellViewNoteBirthdayInMoreappBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseImg, @NonNull LinearLayout layout, @NonNull TextView tvContent,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountdownHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvCountdownHint = tvCountdownHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewNoteBirthdayInMoreappBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewNoteBirthdayInMoreappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while still using parent for layout params; an
    // attach request then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.cell_view_note_birthday_in_moreapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewNoteBirthdayInMoreappBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      // Assigned after the chooseImg lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException only once chooseImg has been found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hint;
      TextView tvCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is passed twice, once as rootView and
      // once through layout.
      return new CellViewNoteBirthdayInMoreappBinding((LinearLayout) rootView, chooseImg, layout,
          tvContent, tvCountdown, tvCountdownHint, tvTitle);
    }
    // id holds whichever lookup failed last, e.g. R.id.tv_countdown_hint if the lookups before it
    // succeeded, and getResourceName expands it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
