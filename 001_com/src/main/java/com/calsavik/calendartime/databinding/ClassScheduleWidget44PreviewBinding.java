/*
 * Wraps an inflated class_schedule_widget44_preview layout and hands out typed references to its
 * child views. Callers either call inflate, which inflates the layout and passes the new root to
 * bind, or call bind directly on a view tree they already have. bind looks up each required id
 * once, in a fixed order. It then either builds the binding from all twenty-four children or
 * throws, naming the first id it could not find. Every field is final, so a binding keeps pointing
 * at the same views for its whole life.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete type.
 */
public final class ClassScheduleWidget44PreviewBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to FrameLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView month;

  /**
   * schedule22Set, schedule22View, scheduleAdd22 and scheduleRefrash are the only ImageView
   * children; all the other children below are TextViews.
   */
  @NonNull
  public final ImageView schedule22Set;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView scheduleAdd22;

  @NonNull
  public final ImageView scheduleRefrash;

  /**
   * text1 to text6, time1 to time6 and title1 to title6 form three sets of six; the binding only
   * stores them, so any link between equal numbers is left to the code that fills them.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  @NonNull
  public final TextView time5;

  @NonNull
  public final TextView time6;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * Stores the references as given without checking them; the non-null guarantee comes from bind,
   * which only calls this after every lookup has succeeded.
   */
  public ClassScheduleWidget44PreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView month,
      @NonNull ImageView schedule22Set, @NonNull ImageView schedule22View,
      @NonNull ImageView scheduleAdd22, @NonNull ImageView scheduleRefrash,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView time1, @NonNull TextView time2, @NonNull TextView time3,
      @NonNull TextView time4, @NonNull TextView time5, @NonNull TextView time6,
      @NonNull TextView timeStr, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6) {
    this.rootView = rootView;
    this.month = month;
    this.schedule22Set = schedule22Set;
    this.schedule22View = schedule22View;
    this.scheduleAdd22 = scheduleAdd22;
    this.scheduleRefrash = scheduleRefrash;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.time5 = time5;
    this.time6 = time6;
    this.timeStr = timeStr;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
  }

  /**
   * Narrows the return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ClassScheduleWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassScheduleWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than the parent;
    // the parent is still passed so the root's layout params are built for it, and attaching
    // happens by hand on the next lines.
    View root = inflater.inflate(R.layout.class_schedule_widget44_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassScheduleWidget44PreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // being searched, so the code after the block can report it; reaching the end of the block
    // means all lookups succeeded and the method returns.
    missingId: {
      // Lookups run in this order and stop at the first miss, so with both month and text3 absent
      // only month is reported.
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.schedule22Set;
      ImageView schedule22Set = ViewBindings.findChildViewById(rootView, id);
      if (schedule22Set == null) {
        break missingId;
      }

      id = R.id.schedule22View;
      ImageView schedule22View = ViewBindings.findChildViewById(rootView, id);
      if (schedule22View == null) {
        break missingId;
      }

      id = R.id.scheduleAdd22;
      ImageView scheduleAdd22 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd22 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = R.id.time5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = R.id.time6;
      TextView time6 = ViewBindings.findChildViewById(rootView, id);
      if (time6 == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      return new ClassScheduleWidget44PreviewBinding((FrameLayout) rootView, month, schedule22Set,
          schedule22View, scheduleAdd22, scheduleRefrash, text1, text2, text3, text4, text5, text6,
          time1, time2, time3, time4, time5, time6, timeStr, title1, title2, title3, title4, title5,
          title6);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing text3
    // yields a message ending in id/text3; if the id has no name it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
