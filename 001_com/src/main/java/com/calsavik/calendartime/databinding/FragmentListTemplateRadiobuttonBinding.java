/*
 * Binds fragment_list_template_radiobutton, a LinearLayout root containing an ImageView with id
 * button and a TextView with id text. inflate creates the tree and hands its root to bind. bind
 * finds both views, or throws naming the first id it cannot find.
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

public final class FragmentListTemplateRadiobuttonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView button;

  @NonNull
  public final TextView text;

  public FragmentListTemplateRadiobuttonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView button, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_list_template_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTemplateRadiobuttonBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the error path with id set to the failed lookup.
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentListTemplateRadiobuttonBinding((LinearLayout) rootView, button, text);
    }
    // Example: if button is found but text is not, id holds R.id.text at the break, and the
    // message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
