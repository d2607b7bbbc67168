/*
 * Holds typed references to the views of the fragment_ai_schedule_result layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through an inflate
 * overload, which hands the new root to bind, or passes an already inflated view straight to bind.
 * bind looks up twelve required children by id in a fixed order. It then either builds the object
 * from those children plus the root, or throws an exception naming the first id it could not find.
 * Every field is final and is assigned only in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class FragmentAiScheduleResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind fills it by casting the view it receives, so that view must
   * be a FrameLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final TextView btnManualEntry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutImport;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvLoadingHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument exactly as given, with no lookups or checks of its own. bind is the path
   * that confirms every view exists before calling this.
   */
  public FragmentAiScheduleResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnImport, @NonNull TextView btnManualEntry, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgColor, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutImport, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutResult, @NonNull LottieAnimationView lottieLoading,
      @NonNull RecyclerView rvResult, @NonNull TextView tvLoadingHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnManualEntry = btnManualEntry;
    this.ivBack = ivBack;
    this.ivBgColor = ivBgColor;
    this.layoutError = layoutError;
    this.layoutImport = layoutImport;
    this.layoutLoading = layoutLoading;
    this.layoutResult = layoutResult;
    this.lottieLoading = lottieLoading;
    this.rvResult = rvResult;
    this.tvLoadingHint = tvLoadingHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as FrameLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root's layout parameters are
   * not built from any parent.
   */
  @NonNull
  public static FragmentAiScheduleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself afterwards when
   * attachToParent is true, so bind receives the layout's own root rather than the parent. Passing
   * a parent still lets the inflater build layout params for the root. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentAiScheduleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_schedule_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiScheduleResultBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break out of the labelled block, it
    // still holds the id whose lookup returned null.
    int id;
    // The first null lookup breaks out of this block, so later ids are never checked and a single
    // call reports only one missing view.
    missingId: {
      id = R.id.btnImport;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnManualEntry;
      TextView btnManualEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnManualEntry == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgColor;
      ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutImport;
      LinearLayout layoutImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutImport == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tvLoadingHint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast here is where a root that is
      // not a FrameLayout fails.
      return new FragmentAiScheduleResultBinding((FrameLayout) rootView, btnImport, btnManualEntry,
          ivBack, ivBgColor, layoutError, layoutImport, layoutLoading, layoutResult, lottieLoading,
          rvResult, tvLoadingHint, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only the
    // tvTitle lookup fails, the exception text shows that id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
