/*
 * Binds the search-diary layout: inflate turns the layout resource into views, bind looks up the
 * four required children under the root, and the result holds them in final fields for the caller
 * to use. A caller may instead inflate the layout some other way and pass its root to bind, which
 * fails at once when any required child is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentSearchDiaryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchImg;

  @NonNull
  public final TextView mCancel;

  @NonNull
  public final RecyclerView mRvContent;

  @NonNull
  public final EditText mSearchContent;

  public FragmentSearchDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchImg, @NonNull TextView mCancel,
      @NonNull RecyclerView mRvContent, @NonNull EditText mSearchContent) {
    this.rootView = rootView;
    this.ivSearchImg = ivSearchImg;
    this.mCancel = mCancel;
    this.mRvContent = mRvContent;
    this.mSearchContent = mSearchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params, and
    // attaching is done below, so bind still gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_search_diary, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_search_img;
      ImageView ivSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchImg == null) {
        break missingId;
      }

      id = R.id.mCancel;
      TextView mCancel = ViewBindings.findChildViewById(rootView, id);
      if (mCancel == null) {
        break missingId;
      }

      id = R.id.mRvContent;
      RecyclerView mRvContent = ViewBindings.findChildViewById(rootView, id);
      if (mRvContent == null) {
        break missingId;
      }

      id = R.id.mSearchContent;
      EditText mSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (mSearchContent == null) {
        break missingId;
      }

      return new FragmentSearchDiaryBinding((LinearLayout) rootView, ivSearchImg, mCancel,
          mRvContent, mSearchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
