/*
 * Holds typed references to the views of the dialog_schedule_more_status layout: a FrameLayout
 * root with a title TextView, an EditText, a RecyclerView, a ViewPager2, a LinearLayout, and an
 * included bottom section that has its own binding. Views come either from an inflate overload,
 * which ends in bind, or from a caller passing an inflated root to bind. bind resolves the
 * children in a fixed order and throws, naming the first missing id; the included section is bound
 * as soon as its view is found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class DialogScheduleMoreStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding built by DialogBottomCancelAndConfirmBinding.bind on the included view, so
   * that section's children are reached through this object, not through direct fields here.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final RecyclerView dialogMoreStatusRecycler;

  @NonNull
  public final EditText etScheduleStatusTitle;

  @NonNull
  public final LinearLayout llLogoBgDots;

  /**
   * The same object as rootView: bind takes it by casting the root, not by a lookup, so it can
   * never cause a missing-id failure.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpLogoBgPage;

  public DialogScheduleMoreStatusBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull RecyclerView dialogMoreStatusRecycler, @NonNull EditText etScheduleStatusTitle,
      @NonNull LinearLayout llLogoBgDots, @NonNull FrameLayout rootContainer,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpLogoBgPage) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.dialogMoreStatusRecycler = dialogMoreStatusRecycler;
    this.etScheduleStatusTitle = etScheduleStatusTitle;
    this.llLogoBgDots = llLogoBgDots;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
    this.vpLogoBgPage = vpLogoBgPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleMoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleMoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_schedule_more_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleMoreStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method before any of the later
      // lookups run.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.dialog_more_status_recycler;
      RecyclerView dialogMoreStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreStatusRecycler == null) {
        break missingId;
      }

      id = R.id.et_schedule_status_title;
      EditText etScheduleStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleStatusTitle == null) {
        break missingId;
      }

      id = R.id.ll_logo_bg_dots;
      LinearLayout llLogoBgDots = ViewBindings.findChildViewById(rootView, id);
      if (llLogoBgDots == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so a later failure still reports only ids
      // that were actually looked up.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_logo_bg_page;
      ViewPager2 vpLogoBgPage = ViewBindings.findChildViewById(rootView, id);
      if (vpLogoBgPage == null) {
        break missingId;
      }

      return new DialogScheduleMoreStatusBinding((FrameLayout) rootView, binding_bottomOpt,
          dialogMoreStatusRecycler, etScheduleStatusTitle, llLogoBgDots, rootContainer, tvTitle,
          vpLogoBgPage);
    }
    // Example: if the RecyclerView is absent, id still holds R.id.dialog_more_status_recycler, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
