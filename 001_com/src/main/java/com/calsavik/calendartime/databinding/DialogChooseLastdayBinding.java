/*
 * Binds the dialog_choose_lastday layout: a LinearLayout root whose required children are five
 * TextViews, a LinearLayout named datasContent and an ImageView named emptyView. Callers inflate
 * through inflate or pass an existing root to bind. bind resolves all seven children by id and
 * constructs the instance, and getRoot hands back that same root.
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

public final class DialogChooseLastdayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView birthDay;

  @NonNull
  public final TextView createDays;

  @NonNull
  public final LinearLayout datasContent;

  @NonNull
  public final TextView emptyText1;

  @NonNull
  public final TextView emptyText2;

  /**
   * emptyView, emptyText1 and emptyText2 are bound as required views, so the layout must declare
   * them whatever their visibility, or bind throws.
   */
  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView lastDay;

  public DialogChooseLastdayBinding(@NonNull LinearLayout rootView, @NonNull TextView birthDay,
      @NonNull TextView createDays, @NonNull LinearLayout datasContent,
      @NonNull TextView emptyText1, @NonNull TextView emptyText2, @NonNull ImageView emptyView,
      @NonNull TextView lastDay) {
    this.rootView = rootView;
    this.birthDay = birthDay;
    this.createDays = createDays;
    this.datasContent = datasContent;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.emptyView = emptyView;
    this.lastDay = lastDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLastdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLastdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; attaching,
    // when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_lastday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves birthDay, createDays, datasContent, emptyText1, emptyText2, emptyView and lastDay in
   * that order; the first one not found is named in a NullPointerException, and the root must be a
   * LinearLayout.
   */
  @NonNull
  public static DialogChooseLastdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.birthDay;
      TextView birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.createDays;
      TextView createDays = ViewBindings.findChildViewById(rootView, id);
      if (createDays == null) {
        break missingId;
      }

      id = R.id.datasContent;
      LinearLayout datasContent = ViewBindings.findChildViewById(rootView, id);
      if (datasContent == null) {
        break missingId;
      }

      id = R.id.emptyText1;
      TextView emptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText1 == null) {
        break missingId;
      }

      id = R.id.emptyText2;
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lastDay;
      TextView lastDay = ViewBindings.findChildViewById(rootView, id);
      if (lastDay == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogChooseLastdayBinding((LinearLayout) rootView, birthDay, createDays,
          datasContent, emptyText1, emptyText2, emptyView, lastDay);
    }
    // id still holds the id of the failed lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
