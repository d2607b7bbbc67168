/*
 * Gives typed access to the fragment_item_weeknote layout: a FrameLayout root and one FlexLayout
 * child. inflate builds the layout and hands it to bind. bind requires that child and throws,
 * naming its id, when it is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.FlexLayout;

public final class FragmentItemWeeknoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlexLayout flexBox;

  /**
   * The same FrameLayout as rootView, set from the one cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  public FragmentItemWeeknoteBinding(@NonNull FrameLayout rootView, @NonNull FlexLayout flexBox,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemWeeknoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemWeeknoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_weeknote, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemWeeknoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is missing, the block is left with id still set to
      // R.id.mFlexBox for the message below.
      id = R.id.mFlexBox;
      FlexLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentItemWeeknoteBinding((FrameLayout) rootView, flexBox, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
