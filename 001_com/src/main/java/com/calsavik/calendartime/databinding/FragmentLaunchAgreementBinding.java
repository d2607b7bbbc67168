/*
 * Gives typed access to the views of the fragment_launch_agreement layout, whose root is a
 * FrameLayout. Either inflate method builds the view tree and ends in bind, and bind can also be
 * called on a root that is already inflated. bind looks up four radio buttons, a radio group, an
 * image view and four text views by id, in a fixed order, and passes them all to the constructor.
 * Every field is final and set once, so a binding keeps the views that were present when bind ran.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.RadioGroup;

public final class FragmentLaunchAgreementBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioButton abA;

  @NonNull
  public final RadioButton abB;

  @NonNull
  public final RadioButton abC;

  @NonNull
  public final RadioGroup abLockGroup;

  @NonNull
  public final RadioButton abNull;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * Stores the given views as they are and checks none of them for null or type; bind is the path
   * that ensures each one was found.
   */
  public FragmentLaunchAgreementBinding(@NonNull FrameLayout rootView, @NonNull RadioButton abA,
      @NonNull RadioButton abB, @NonNull RadioButton abC, @NonNull RadioGroup abLockGroup,
      @NonNull RadioButton abNull, @NonNull ImageView timeIcon, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.abA = abA;
    this.abB = abB;
    this.abC = abC;
    this.abLockGroup = abLockGroup;
    this.abNull = abNull;
    this.timeIcon = timeIcon;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the object that bind received as its root, already cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLaunchAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root; with true it would return
    // parent, and bind would then search the parent instead. A non-null parent still lets the
    // root's layout attributes become params for that parent.
    View root = inflater.inflate(R.layout.fragment_launch_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchAgreementBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so an early exit from the block still holds the id of the view
    // that was not found.
    int id;
    // Any break jumps past the return to the error path below; reaching the return means all ten
    // views were found.
    missingId: {
      id = R.id.ab_A;
      // findChildViewById is generic, so this assignment casts the result to RadioButton. A view
      // with this id but of another type throws ClassCastException here instead of returning null.
      RadioButton abA = ViewBindings.findChildViewById(rootView, id);
      if (abA == null) {
        break missingId;
      }

      id = R.id.ab_B;
      RadioButton abB = ViewBindings.findChildViewById(rootView, id);
      if (abB == null) {
        break missingId;
      }

      id = R.id.ab_C;
      RadioButton abC = ViewBindings.findChildViewById(rootView, id);
      if (abC == null) {
        break missingId;
      }

      // The lookup id is abLock while the field is abLockGroup, so search the layout for abLock.
      id = R.id.abLock;
      RadioGroup abLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (abLockGroup == null) {
        break missingId;
      }

      id = R.id.ab_null;
      RadioButton abNull = ViewBindings.findChildViewById(rootView, id);
      if (abNull == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLaunchAgreementBinding((FrameLayout) rootView, abA, abB, abC, abLockGroup,
          abNull, timeIcon, tvContent1, tvContent2, tvNo, tvYes);
    }
    // Example: if ab_A and ab_B are found but ab_C is not, the break leaves id at R.id.ab_C.
    // getResourceName turns it into its package:type/name form for the message. When several views
    // are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
