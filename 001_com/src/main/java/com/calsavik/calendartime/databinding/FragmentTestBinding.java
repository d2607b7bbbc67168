/*
 * Wraps the fragment_test layout. It holds an input field, a button, a Lottie animation view and
 * an image view, each looked up by bind under the LinearLayout root. Both inflate overloads end in
 * bind, which fails with a NullPointerException naming the first absent id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ImageView webpAnimation;

  public FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull LottieAnimationView lottieAnimation, @NonNull Button updateButton,
      @NonNull ImageView webpAnimation) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.lottieAnimation = lottieAnimation;
    this.updateButton = updateButton;
    this.webpAnimation = webpAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate rule as the other bindings: parent supplies layout params only, and
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Four lookups, each able to break out to the throw. The ids bddidet and updateBddid fill the
    // fields inputField and updateButton, so error messages show the id names, not the field
    // names.
    missingId: {
      id = R.id.bddidet;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.updateBddid;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.webpAnimation;
      ImageView webpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (webpAnimation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded.
      return new FragmentTestBinding((LinearLayout) rootView, inputField, lottieAnimation,
          updateButton, webpAnimation);
    }
    // Example: a layout without updateBddid stops at the third lookup, and the message ends with
    // id/updateBddid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
