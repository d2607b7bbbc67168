/*
 * Turns the fragment_preview_diary layout into a typed holder of its nine child views plus the
 * FrameLayout root. Both inflate overloads build the view tree and hand its root to bind, which
 * can also be called on a view inflated elsewhere. bind resolves every child by id and calls the
 * constructor only after all of them are found, so a binding it returns never holds a null view. A
 * layout lacking any of these ids makes bind throw instead of returning a partial binding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperTextView;

public final class FragmentPreviewDiaryBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout, so the layout's root element must be a
   * FrameLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final ImageView mCoverBg;

  @NonNull
  public final TextView mDiaryTime;

  @NonNull
  public final ImageView mDiaryTimeBg;

  @NonNull
  public final ImageView mEditDiary;

  @NonNull
  public final ImageView mEditDiaryBg;

  @NonNull
  public final ImageView mImgBg;

  /**
   * Found under R.id.mRichContent; the lookup is typed as HyperTextView, so the view with that id
   * must be assignable to that class.
   */
  @NonNull
  public final HyperTextView mRichContent;

  @NonNull
  public final TextView mRichTitle;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found in the layout.
   */
  public FragmentPreviewDiaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView mBack,
      @NonNull ImageView mCoverBg, @NonNull TextView mDiaryTime, @NonNull ImageView mDiaryTimeBg,
      @NonNull ImageView mEditDiary, @NonNull ImageView mEditDiaryBg,
      @NonNull ImageView mImgBg, @NonNull HyperTextView mRichContent,
      @NonNull TextView mRichTitle) {
    this.rootView = rootView;
    this.mBack = mBack;
    this.mCoverBg = mCoverBg;
    this.mDiaryTime = mDiaryTime;
    this.mDiaryTimeBg = mDiaryTimeBg;
    this.mEditDiary = mEditDiary;
    this.mEditDiaryBg = mEditDiaryBg;
    this.mImgBg = mImgBg;
    this.mRichContent = mRichContent;
    this.mRichTitle = mRichTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is only used to generate layout parameters for
    // the root, and attaching, when asked, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_preview_diary, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewDiaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mCoverBg;
      ImageView mCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (mCoverBg == null) {
        break missingId;
      }

      id = R.id.mDiaryTime;
      TextView mDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (mDiaryTime == null) {
        break missingId;
      }

      id = R.id.mDiaryTimeBg;
      ImageView mDiaryTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (mDiaryTimeBg == null) {
        break missingId;
      }

      id = R.id.mEditDiary;
      ImageView mEditDiary = ViewBindings.findChildViewById(rootView, id);
      if (mEditDiary == null) {
        break missingId;
      }

      id = R.id.mEditDiaryBg;
      ImageView mEditDiaryBg = ViewBindings.findChildViewById(rootView, id);
      if (mEditDiaryBg == null) {
        break missingId;
      }

      id = R.id.mImgBg;
      ImageView mImgBg = ViewBindings.findChildViewById(rootView, id);
      if (mImgBg == null) {
        break missingId;
      }

      id = R.id.mRichContent;
      HyperTextView mRichContent = ViewBindings.findChildViewById(rootView, id);
      if (mRichContent == null) {
        break missingId;
      }

      id = R.id.mRichTitle;
      TextView mRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (mRichTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentPreviewDiaryBinding((FrameLayout) rootView, mBack, mCoverBg, mDiaryTime,
          mDiaryTimeBg, mEditDiary, mEditDiaryBg, mImgBg, mRichContent, mRichTitle);
    }
    // id still holds the last id tried, which is the missing one: if mCoverBg is absent, the break
    // leaves id at R.id.mCoverBg and the message names it in package:type/entry form, ending in
    // id/mCoverBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
