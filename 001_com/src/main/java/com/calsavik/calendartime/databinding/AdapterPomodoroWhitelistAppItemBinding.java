/*
 * Gives typed access to one whitelist app row: an app image, an app name text and a select button
 * under a LinearLayout root. inflate creates adapter_pomodoro_whitelist_app_item and passes it to
 * bind, which finds the three children by id in a fixed order and throws naming the first id it
 * cannot find.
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

public final class AdapterPomodoroWhitelistAppItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView selectButton;

  public AdapterPomodoroWhitelistAppItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appImage, @NonNull TextView appName, @NonNull ImageView selectButton) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appName = appName;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPomodoroWhitelistAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPomodoroWhitelistAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated row root is returned, not the parent; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.adapter_pomodoro_whitelist_app_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPomodoroWhitelistAppItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The checks run appImg, then appName, then selectButton; if both appName and selectButton
      // are absent, only appName is reported.
      id = R.id.appImg;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.selectButton;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, else ClassCastException.
      return new AdapterPomodoroWhitelistAppItemBinding((LinearLayout) rootView, appImage, appName,
          selectButton);
    }
    // The failed id is converted to a name such as package:id/selectButton so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
