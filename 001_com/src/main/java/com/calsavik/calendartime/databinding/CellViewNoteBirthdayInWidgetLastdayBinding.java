/*
 * Gives typed access to the views of cell_view_note_birthday_in_widget_lastday, whose LinearLayout
 * root holds an ImageView and four TextViews. The inflate overloads build the tree detached, add
 * it to a parent when asked, and pass the root to bind. bind checks chooseImg, tv_content,
 * tv_countdown, tv_countdown_hint and tv_title in that order, and stores the root as both rootView
 * and layout. The first id it cannot find aborts the binding with a NullPointerException that
 * carries that id's name.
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

public final class CellViewNoteBirthdayInWidgetLastdayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  /**
   * Points to the same LinearLayout as rootView; bind assigns it from the root instead of looking
   * it up.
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

  public CellViewNoteBirthdayInWidgetLastdayBinding(@NonNull LinearLayout rootView,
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
  public static CellViewNoteBirthdayInWidgetLastdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewNoteBirthdayInWidgetLastdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added only through the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_view_note_birthday_in_widget_lastday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewNoteBirthdayInWidgetLastdayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast, after chooseImg has already
      // been found.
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

      // Last lookup; if only tv_title is missing, the exception below names R.id.tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellViewNoteBirthdayInWidgetLastdayBinding((LinearLayout) rootView, chooseImg,
          layout, tvContent, tvCountdown, tvCountdownHint, tvTitle);
    }
    // Turns the failing int id into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
