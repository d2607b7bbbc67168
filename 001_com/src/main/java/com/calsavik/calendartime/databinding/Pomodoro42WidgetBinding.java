/*
 * Gives typed access to the views of the pomodoro42_widget layout, so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * finds every required child by id and hands them all to the constructor. bind can also be called
 * on a tree inflated elsewhere. The root must be a FrameLayout and is stored twice, as rootView
 * and as rootContainer, and every field is final and set once in the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class Pomodoro42WidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyText1;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout noProLayout;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView pomodoro42Add;

  @NonNull
  public final TextView pomodoro42DateTv;

  @NonNull
  public final ImageView pomodoro42Refrash;

  @NonNull
  public final ImageView pomodoro42Set;

  @NonNull
  public final ListView pomodoroWidget42List;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final LinearLayout top;

  /**
   * Stores the references as given and checks none of them; the null checks happen in bind, which
   * both inflate methods go through.
   */
  public Pomodoro42WidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText1,
      @NonNull TextView emptyText2, @NonNull LinearLayout listLayout,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout noProLayout,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip,
      @NonNull ImageView pomodoro42Add, @NonNull TextView pomodoro42DateTv,
      @NonNull ImageView pomodoro42Refrash, @NonNull ImageView pomodoro42Set,
      @NonNull ListView pomodoroWidget42List, @NonNull ImageView rootImage,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.listLayout = listLayout;
    this.rootContainer = rootContainer;
    this.noProLayout = noProLayout;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.pomodoro42Add = pomodoro42Add;
    this.pomodoro42DateTv = pomodoro42DateTv;
    this.pomodoro42Refrash = pomodoro42Refrash;
    this.pomodoro42Set = pomodoro42Set;
    this.pomodoroWidget42List = pomodoroWidget42List;
    this.rootImage = rootImage;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pomodoro42WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pomodoro42WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; any attaching is done by the addView call below, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.pomodoro42_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so an attached root whose children are
    // missing throws after it has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static Pomodoro42WidgetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set again before every lookup, so after a break it
    // still holds the id of the view that was not found.
    int id;
    // The first null lookup breaks out of this block, skipping the constructor and every later
    // lookup. For example, if emptyText1 and emptyText2 are found but ll_view_ls is not, id equals
    // R.id.ll_view_ls when control reaches the error code below.
    missingId: {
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

      id = R.id.ll_view_ls;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.noProLayout;
      LinearLayout noProLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProLayout == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.pomodoro42Add;
      ImageView pomodoro42Add = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Add == null) {
        break missingId;
      }

      id = R.id.pomodoro42DateTv;
      TextView pomodoro42DateTv = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42DateTv == null) {
        break missingId;
      }

      id = R.id.pomodoro42Refrash;
      ImageView pomodoro42Refrash = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Refrash == null) {
        break missingId;
      }

      id = R.id.pomodoro42Set;
      ImageView pomodoro42Set = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Set == null) {
        break missingId;
      }

      id = R.id.pomodoroWidget42List;
      ListView pomodoroWidget42List = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroWidget42List == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all thirteen id lookups returned non-null views.
      return new Pomodoro42WidgetBinding((FrameLayout) rootView, emptyText1, emptyText2, listLayout,
          rootContainer, noProLayout, notUseLayout, openVip, pomodoro42Add, pomodoro42DateTv,
          pomodoro42Refrash, pomodoro42Set, pomodoroWidget42List, rootImage, top);
    }
    // getResourceName gives the full "package:type/entry" form, so in the example above the
    // message ends in ":id/ll_view_ls".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message names the first absent
    // id, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
