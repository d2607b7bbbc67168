/*
 * Binds the class_schedule44_widget layout, a LinearLayout root whose twelve required descendants
 * mirror the 42 binding. Most IDs carry the 44 suffix, but contentView, dateTv, notUseLayout,
 * openVip, rootImage and tipText use plain names. inflate creates the tree and always ends in
 * bind. bind resolves every view in a fixed order and refuses to build a holder unless all are
 * present, throwing with the first missing ID. Once built, the object is a set of final references
 * into that single tree.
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

public final class ClassSchedule44WidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView classAdd44;

  @NonNull
  public final ImageView classRefrash44;

  /**
   * bind requires a ListView under classSchedule44; if the layout element under that ID is a
   * different type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView classSchedule44;

  @NonNull
  public final ImageView classSet44;

  /**
   * Unlike the 42 binding, this FrameLayout is looked up by the unsuffixed ID contentView, so
   * renaming that ID in the layout breaks this lookup.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final FrameLayout mCsRoot44;

  @NonNull
  public final LinearLayout noClassLayout44;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView tipText;

  /**
   * Assigns the references without validation. Going through bind is what guarantees every field
   * refers to a view that was found.
   */
  public ClassSchedule44WidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classAdd44, @NonNull ImageView classRefrash44,
      @NonNull ListView classSchedule44, @NonNull ImageView classSet44,
      @NonNull FrameLayout contentView, @NonNull TextView dateTv,
      @NonNull FrameLayout mCsRoot44, @NonNull LinearLayout noClassLayout44,
      @NonNull RelativeLayout notUseLayout, @NonNull TextView openVip,
      @NonNull ImageView rootImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.classAdd44 = classAdd44;
    this.classRefrash44 = classRefrash44;
    this.classSchedule44 = classSchedule44;
    this.classSet44 = classSet44;
    this.contentView = contentView;
    this.dateTv = dateTv;
    this.mCsRoot44 = mCsRoot44;
    this.noClassLayout44 = noClassLayout44;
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
   * Same as calling the full overload with a null parent and no attachment.
   */
  @NonNull
  public static ClassSchedule44WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself. It is added to parent afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ClassSchedule44WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_schedule44_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSchedule44WidgetBinding bind(@NonNull View rootView) {
    // Each step writes the target ID into id before searching, so whichever check fails leaves the
    // matching ID for the error message.
    int id;
    missingId: {
      id = R.id.classAdd44;
      ImageView classAdd44 = ViewBindings.findChildViewById(rootView, id);
      if (classAdd44 == null) {
        break missingId;
      }

      id = R.id.classRefrash44;
      ImageView classRefrash44 = ViewBindings.findChildViewById(rootView, id);
      if (classRefrash44 == null) {
        break missingId;
      }

      id = R.id.classSchedule44;
      ListView classSchedule44 = ViewBindings.findChildViewById(rootView, id);
      if (classSchedule44 == null) {
        break missingId;
      }

      id = R.id.classSet44;
      ImageView classSet44 = ViewBindings.findChildViewById(rootView, id);
      if (classSet44 == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.mCsRoot44;
      FrameLayout mCsRoot44 = ViewBindings.findChildViewById(rootView, id);
      if (mCsRoot44 == null) {
        break missingId;
      }

      id = R.id.noClassLayout44;
      LinearLayout noClassLayout44 = ViewBindings.findChildViewById(rootView, id);
      if (noClassLayout44 == null) {
        break missingId;
      }

      // notUseLayout must be a RelativeLayout, the only one in this binding. Any other type under
      // this ID fails the implicit cast.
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

      // Runs only after all twelve views were found. The cast assumes the root element is a
      // LinearLayout.
      return new ClassSchedule44WidgetBinding((LinearLayout) rootView, classAdd44, classRefrash44,
          classSchedule44, classSet44, contentView, dateTv, mCsRoot44, noClassLayout44,
          notUseLayout, openVip, rootImage, tipText);
    }
    // Example: if openVip and tipText are both absent, openVip is checked first (tenth of twelve),
    // so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
