/*
 * Binds the item_login_view layout, a LinearLayout root with a FrameLayout, a TextView and two
 * ImageViews. inflate builds the tree, and bind finds the four children by ID, one after another,
 * before building the binding. If any is absent, bind stops at that one and throws
 * NullPointerException with its resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemLoginViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout loginMethod1;

  @NonNull
  public final TextView loginMethod1Text;

  @NonNull
  public final ImageView loginMethod2;

  @NonNull
  public final ImageView loginMethod3;

  public ItemLoginViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loginMethod1,
      @NonNull TextView loginMethod1Text, @NonNull ImageView loginMethod2,
      @NonNull ImageView loginMethod3) {
    this.rootLayout = rootView;
    this.loginMethod1 = loginMethod1;
    this.loginMethod1Text = loginMethod1Text;
    this.loginMethod2 = loginMethod2;
    this.loginMethod3 = loginMethod3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only contributes layout params. attachToParent
    // true then adds the root itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the failed ID out of the block. The
    // IDs mix login_method_N and login_method1_txt forms, and each must match the layout exactly.
    missingId: {
      id = R.id.login_method_1;
      FrameLayout loginMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod1 == null) {
        break missingId;
      }

      id = R.id.login_method1_txt;
      TextView loginMethod1Text = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod1Text == null) {
        break missingId;
      }

      id = R.id.login_method_2;
      ImageView loginMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod2 == null) {
        break missingId;
      }

      id = R.id.login_method_3;
      ImageView loginMethod3 = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod3 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout here.
      return new ItemLoginViewBinding((LinearLayout) rootView, loginMethod1, loginMethod1Text,
          loginMethod2, loginMethod3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
