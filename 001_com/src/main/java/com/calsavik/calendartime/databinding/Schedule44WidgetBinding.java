/*
 * Holds typed references to the views of the schedule_44__widget layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up fourteen
 * child views by id and builds the binding only once all of them are found, so every field of a
 * returned instance is non-null. The fields are final and set once in the constructor, so an
 * instance stays tied to the view tree it was built from.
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

public final class Schedule44WidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout finishScheduleLayout22;

  /**
   * Filled from the id mFlRoot44, not flRoot44, so search the layout for mFlRoot44 when tracing
   * this view.
   */
  @NonNull
  public final FrameLayout flRoot44;

  @NonNull
  public final LinearLayout noScheduleLayout22;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView scheduleAdd44;

  @NonNull
  public final ListView scheduleList44;

  @NonNull
  public final ImageView scheduleRefrash44;

  @NonNull
  public final ImageView scheduleSet44;

  @NonNull
  public final TextView tipText;

  /**
   * Does no lookup or checking of its own beyond the annotations, so calling it directly skips the
   * missing-view check that bind performs.
   */
  public Schedule44WidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView dateTv, @NonNull TextView emptyText,
      @NonNull LinearLayout finishScheduleLayout22, @NonNull FrameLayout flRoot44,
      @NonNull LinearLayout noScheduleLayout22, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView rootImage, @NonNull ImageView scheduleAdd44,
      @NonNull ListView scheduleList44, @NonNull ImageView scheduleRefrash44,
      @NonNull ImageView scheduleSet44, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.dateTv = dateTv;
    this.emptyText = emptyText;
    this.finishScheduleLayout22 = finishScheduleLayout22;
    this.flRoot44 = flRoot44;
    this.noScheduleLayout22 = noScheduleLayout22;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.rootImage = rootImage;
    this.scheduleAdd44 = scheduleAdd44;
    this.scheduleList44 = scheduleList44;
    this.scheduleRefrash44 = scheduleRefrash44;
    this.scheduleSet44 = scheduleSet44;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This root LinearLayout is the view to add to a parent or window when inflate was called
    // without attaching.
    return rootView;
  }

  @NonNull
  public static Schedule44WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Schedule44WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built for that container, but
    // attach is always false. With true, inflate would return the parent instead of the layout's
    // own root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.schedule_44__widget, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView; only the
    // one-argument overload pairs null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Schedule44WidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.addIcon;
      // findChildViewById searches the views beneath rootView, so the root itself is never matched
      // by these lookups.
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.finishScheduleLayout22;
      LinearLayout finishScheduleLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleLayout22 == null) {
        break missingId;
      }

      id = R.id.mFlRoot44;
      FrameLayout flRoot44 = ViewBindings.findChildViewById(rootView, id);
      if (flRoot44 == null) {
        break missingId;
      }

      id = R.id.noScheduleLayout22;
      LinearLayout noScheduleLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleLayout22 == null) {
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

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.scheduleAdd44;
      ImageView scheduleAdd44 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd44 == null) {
        break missingId;
      }

      id = R.id.scheduleList44;
      ListView scheduleList44 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList44 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash44;
      ImageView scheduleRefrash44 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash44 == null) {
        break missingId;
      }

      id = R.id.scheduleSet44;
      ImageView scheduleSet44 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSet44 == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new Schedule44WidgetBinding((LinearLayout) rootView, addIcon, dateTv, emptyText,
          finishScheduleLayout22, flRoot44, noScheduleLayout22, notUseLayout, openVip, rootImage,
          scheduleAdd44, scheduleList44, scheduleRefrash44, scheduleSet44, tipText);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if tipText was
    // the first view not found, the message ends in id/tipText rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
