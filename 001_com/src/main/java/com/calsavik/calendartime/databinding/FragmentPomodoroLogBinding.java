/*
 * Binds the pomodoro log layout: a title header wrapped in its own ItemCommonTransTitleBinding, a
 * RecyclerView and a SmartRefreshLayout. inflate inflates fragment_pomodoro_log and passes the
 * root to bind. bind looks up the three views in order and throws a NullPointerException naming
 * the first id it cannot find.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class FragmentPomodoroLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built from the view with id common_title, which bind wraps before it checks the other two ids.
   */
  @NonNull
  public final ItemCommonTransTitleBinding commonTitle;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final SmartRefreshLayout srlLog;

  public FragmentPomodoroLogBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommonTransTitleBinding commonTitle, @NonNull RecyclerView rvLog,
      @NonNull SmartRefreshLayout srlLog) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rvLog = rvLog;
    this.srlLog = srlLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPomodoroLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attaching happens afterward and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pomodoro_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroLogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Failures break out to the throw. With common_title present but rv_log absent, the message
    // names rv_log and srl_log is never looked up.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_commonTitle = ItemCommonTransTitleBinding.bind(commonTitle);

      id = R.id.rv_log;
      RecyclerView rvLog = ViewBindings.findChildViewById(rootView, id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.srl_log;
      SmartRefreshLayout srlLog = ViewBindings.findChildViewById(rootView, id);
      if (srlLog == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's root must be of that type or this fails
      // with ClassCastException.
      return new FragmentPomodoroLogBinding((LinearLayout) rootView, binding_commonTitle, rvLog,
          srlLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
