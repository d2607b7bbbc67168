/*
 * Binds the views of the fragment_ai_image_import layout: a bottom row, two rounded button rows
 * and a nested title bar binding. inflate creates the tree and passes it to bind, or callers call
 * bind on an existing tree. bind finds each required view by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class FragmentAiImageImportBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; rootContainer is the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Found under R.id.btnAlbum; btnCameraLayout likewise comes from R.id.btnCamera.
   */
  @NonNull
  public final RoundLinearLayout btnAlbumLayout;

  @NonNull
  public final RoundLinearLayout btnCameraLayout;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Created from the R.id.titleBar view by ItemCommonTransTitleBinding.bind.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBarBinding;

  public FragmentAiImageImportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RoundLinearLayout btnAlbumLayout,
      @NonNull RoundLinearLayout btnCameraLayout, @NonNull RelativeLayout rootContainer,
      @NonNull ItemCommonTransTitleBinding titleBarBinding) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAlbumLayout = btnAlbumLayout;
    this.btnCameraLayout = btnCameraLayout;
    this.rootContainer = rootContainer;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiImageImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiImageImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attachToParent true requires a non-null parent
    // because the root is added by hand.
    View root = inflater.inflate(R.layout.fragment_ai_image_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiImageImportBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the code breaks here with id holding the failing id.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAlbum;
      RoundLinearLayout btnAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumLayout == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      RoundLinearLayout btnCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding titleBarBinding = ItemCommonTransTitleBinding.bind(titleBar);

      return new FragmentAiImageImportBinding((RelativeLayout) rootView, bottomLayout,
          btnAlbumLayout, btnCameraLayout, rootContainer, titleBarBinding);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
