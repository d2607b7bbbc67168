/*
 * Binds the layout_acount_close screen, whose root is a NestedScrollView holding a CheckBox, two
 * TextViews and an ImageView that are found by id. inflate builds the tree, and bind looks up the
 * four children in order, throwing a NullPointerException that names the first missing id. The
 * root is also kept as scrollView, so two fields point at one view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutAcountCloseBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the view with R.id.checkBox.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView closeAccountButton;

  @NonNull
  public final TextView closeProtocolText;

  @NonNull
  public final ImageView backButton;

  /**
   * Not found by id: bind sets it to the root view itself, so it is the same object as rootView
   * and can never be reported missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public LayoutAcountCloseBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView closeAccountButton,
      @NonNull TextView closeProtocolText, @NonNull ImageView backButton,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.closeAccountButton = closeAccountButton;
    this.closeProtocolText = closeProtocolText;
    this.backButton = backButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAcountCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAcountCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the NestedScrollView root; if attachToParent is set, the root
    // is added to the parent by hand.
    View root = inflater.inflate(R.layout.layout_acount_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAcountCloseBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // For example, if mBack is absent, the three earlier lookups succeed, the fourth breaks, and
    // the error names mBack.
    missingId: {
      id = R.id.checkBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.closeAcountBtn;
      TextView closeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountButton == null) {
        break missingId;
      }

      id = R.id.closeProtocol;
      TextView closeProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (closeProtocolText == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a NestedScrollView; otherwise a
      // ClassCastException is thrown here, before the constructor runs.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new LayoutAcountCloseBinding((NestedScrollView) rootView, agreeCheckBox,
          closeAccountButton, closeProtocolText, backButton, scrollView);
    }
    // id holds the failing id, one of checkBox, closeAcountBtn, closeProtocol or mBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
