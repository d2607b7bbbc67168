/*
 * Binds the pomodoro sidebar layout, whose only required child is a RecyclerView with id
 * mSliderContent. inflate inflates fragment_pomodoro_sidebar and passes the root to bind. bind
 * does that one lookup and throws a NullPointerException naming the id if the view is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPomodoroSidebarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child bind requires; its field name matches its layout id.
   */
  @NonNull
  public final RecyclerView mSliderContent;

  public FragmentPomodoroSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mSliderContent) {
    this.rootView = rootView;
    this.mSliderContent = mSliderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomodoroSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pomodoro_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroSidebarBinding bind(@NonNull View rootView) {
    int id = R.id.mSliderContent;
    RecyclerView mSliderContent = ViewBindings.findChildViewById(rootView, id);
    if (mSliderContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to LinearLayout, so the layout's root must be of that type or this throws
    // ClassCastException.
    return new FragmentPomodoroSidebarBinding((LinearLayout) rootView, mSliderContent);
  }
}
