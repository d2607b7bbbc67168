/*
 * Wraps the view_ai_float_ball layout, a FrameLayout root with one child image found under
 * R.id.iv_float_ball. Both inflate overloads end in bind, which throws instead of returning a
 * binding when that child is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 文件介绍：自动生成的viewbinding文件
 */
public final class ViewAiFloatBallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView floatBallIcon;

  public ViewAiFloatBallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView floatBallIcon) {
    this.rootView = rootView;
    this.floatBallIcon = floatBallIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ai_float_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiFloatBallBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by name.
    int id;
    missingId: {
      ImageView floatBallIcon = ViewBindings.findChildViewById(rootView, R.id.iv_float_ball);
      if (floatBallIcon == null) {
        id = R.id.iv_float_ball;
        break missingId;
      }

      // The cast runs only after the child is found, so a root that is not a FrameLayout fails
      // with ClassCastException here.
      return new ViewAiFloatBallBinding((FrameLayout) rootView, floatBallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
