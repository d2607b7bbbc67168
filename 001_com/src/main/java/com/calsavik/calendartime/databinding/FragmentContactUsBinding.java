/*
 * Inflates and binds the contact screen, a LinearLayout root holding a QR image, a save-QR text
 * view and an included common title bar. Both inflate overloads feed the inflated root to bind,
 * which checks the three ids in order and throws on the first missing one.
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

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final TextView saveQr;

  /**
   * Binding of the included title layout, found by resource id top_bar and wrapped only after that
   * view is known to exist.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrImg,
      @NonNull TextView saveQr, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.qrImg = qrImg;
    this.saveQr = saveQr;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qrImg;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.saveQr;
      TextView saveQr = ViewBindings.findChildViewById(rootView, id);
      if (saveQr == null) {
        break missingId;
      }

      // The resource id is top_bar while the field is topBar; the view is found as a plain View
      // because it is the root of an included layout.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentContactUsBinding((LinearLayout) rootView, qrImg, saveQr, binding_topBar);
    }
    // Runs only after a break; for example, a layout without saveQr leaves id at R.id.saveQr, so
    // the message names that view and top_bar is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
