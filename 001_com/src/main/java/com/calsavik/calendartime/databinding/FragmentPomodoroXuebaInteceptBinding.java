/*
 * Binds a small layout whose LinearLayout root holds one required TextView, goBack. inflate builds
 * the view from R.layout.fragment_pomodoro_xueba_intecept, and bind checks for goBack before
 * building the binding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPomodoroXuebaInteceptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goBack;

  public FragmentPomodoroXuebaInteceptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goBack) {
    this.rootView = rootView;
    this.goBack = goBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomodoroXuebaInteceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroXuebaInteceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the larger bindings, attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pomodoro_xueba_intecept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroXuebaInteceptBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception can only ever name goBack.
    missingId: {
      id = R.id.goBack;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPomodoroXuebaInteceptBinding((LinearLayout) rootView, goBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
