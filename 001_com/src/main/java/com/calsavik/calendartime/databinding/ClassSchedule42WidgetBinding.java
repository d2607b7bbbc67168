/*
 * Binds the class_schedule42_widget layout: a LinearLayout root with twelve required descendants,
 * among them a ListView, four images, three text views and several container layouts. Callers
 * either inflate a fresh tree, which goes straight to bind, or call bind on a tree they already
 * have. bind checks the twelve IDs one after another and stops at the first absent one, so a
 * partial layout never yields a holder with null fields. The resulting object only holds
 * references and keeps no other state.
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

public final class ClassSchedule42WidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView classAdd42;

  @NonNull
  public final ImageView classRefrash42;

  /**
   * This is the only ListView in the binding. bind requires a ListView under classSchedule42, so
   * changing that widget in the XML means changing this type as well.
   */
  @NonNull
  public final ListView classSchedule42;

  @NonNull
  public final ImageView classSet42;

  @NonNull
  public final FrameLayout contentView42;

  @NonNull
  public final TextView dateTv;

  /**
   * mCsRoot42 and contentView42 are both FrameLayouts, but each is found through its own ID
   * lookup.
   */
  @NonNull
  public final FrameLayout mCsRoot42;

  @NonNull
  public final LinearLayout noClassLayout42;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the references as given, without any checks. Only bind verifies that each view was
   * actually found, so a direct caller takes on that guarantee.
   */
  public ClassSchedule42WidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classAdd42, @NonNull ImageView classRefrash42,
      @NonNull ListView classSchedule42, @NonNull ImageView classSet42,
      @NonNull FrameLayout contentView42, @NonNull TextView dateTv,
      @NonNull FrameLayout mCsRoot42, @NonNull LinearLayout noClassLayout42,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip,
      @NonNull ImageView rootImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.classAdd42 = classAdd42;
    this.classRefrash42 = classRefrash42;
    this.classSchedule42 = classSchedule42;
    this.classSet42 = classSet42;
    this.contentView42 = contentView42;
    this.dateTv = dateTv;
    this.mCsRoot42 = mCsRoot42;
    this.noClassLayout42 = noClassLayout42;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.rootImage = rootImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ClassSchedule42WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then attaches manually
   * if requested. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ClassSchedule42WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_schedule42_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSchedule42WidgetBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. The label lets any failed check jump to
    // the single error path below with that value intact.
    int id;
    missingId: {
      id = R.id.classAdd42;
      ImageView classAdd42 = ViewBindings.findChildViewById(rootView, id);
      if (classAdd42 == null) {
        break missingId;
      }

      id = R.id.classRefrash42;
      ImageView classRefrash42 = ViewBindings.findChildViewById(rootView, id);
      if (classRefrash42 == null) {
        break missingId;
      }

      id = R.id.classSchedule42;
      ListView classSchedule42 = ViewBindings.findChildViewById(rootView, id);
      if (classSchedule42 == null) {
        break missingId;
      }

      id = R.id.classSet42;
      ImageView classSet42 = ViewBindings.findChildViewById(rootView, id);
      if (classSet42 == null) {
        break missingId;
      }

      id = R.id.contentView42;
      FrameLayout contentView42 = ViewBindings.findChildViewById(rootView, id);
      if (contentView42 == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.mCsRoot42;
      FrameLayout mCsRoot42 = ViewBindings.findChildViewById(rootView, id);
      if (mCsRoot42 == null) {
        break missingId;
      }

      id = R.id.noClassLayout42;
      LinearLayout noClassLayout42 = ViewBindings.findChildViewById(rootView, id);
      if (noClassLayout42 == null) {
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

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast requires a LinearLayout at the
      // top of the layout.
      return new ClassSchedule42WidgetBinding((LinearLayout) rootView, classAdd42, classRefrash42,
          classSchedule42, classSet42, contentView42, dateTv, mCsRoot42, noClassLayout42,
          notUseLayout, openVip, rootImage, tipText);
    }
    // Example: if dateTv is missing, the five lookups before it succeeded, id equals R.id.dateTv,
    // and the message ends with dateTv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
