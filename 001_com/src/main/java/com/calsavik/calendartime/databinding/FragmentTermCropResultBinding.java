/*
 * Binds the term crop-result layout, R.layout.fragment_term_crop_result. It holds a rounded
 * loading container and a result ImageView under a LinearLayout root. inflate builds the tree and
 * bind finds both views in turn, throwing a NullPointerException that names whichever one is
 * absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class FragmentTermCropResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The loading container uses the RoundLinearLayout type from the roundcorners library, so the
   * layout must declare that class for the lookup's type.
   */
  @NonNull
  public final RoundLinearLayout loadingView;

  @NonNull
  public final ImageView resultImg;

  public FragmentTermCropResultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout loadingView, @NonNull ImageView resultImg) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.resultImg = resultImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermCropResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermCropResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attaching happens below only when requested. A true
    // attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_term_crop_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermCropResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loadingView is checked first. If it is missing, resultImg is never looked up and the
      // message names loadingView.
      id = R.id.loadingView;
      RoundLinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.resultImg;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new FragmentTermCropResultBinding((LinearLayout) rootView, loadingView, resultImg);
    }
    // The id left from the failed lookup is converted to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
