/*
 * Holds typed references to the views of the dialog_wish_list_2023 layout so callers don't repeat
 * id lookups. Either inflate overload builds the view tree from the layout resource and hands it
 * to bind. bind looks up each required child by id and builds the holder only when all seven are
 * present; otherwise it throws, naming the first missing id. The root LinearLayout is stored
 * twice, as rootView for getRoot and as root, so both fields point at the same view.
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

import com.calsavik.calendartime.R;

public final class DialogWishList2023Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind passes the same object for root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final ImageView centerView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView createTodo;

  @NonNull
  public final TextView cutDownText;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same LinearLayout as rootView, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Parameter order differs from field order: root is second here, so positional callers must
   * follow this signature, not the field list.
   */
  public DialogWishList2023Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull FrameLayout bottomView, @NonNull ImageView centerView, @NonNull ImageView closeBtn,
      @NonNull ImageView createTodo, @NonNull TextView cutDownText, @NonNull LinearLayout mainView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.centerView = centerView;
    this.closeBtn = closeBtn;
    this.createTodo = createTodo;
    this.cutDownText = cutDownText;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static DialogWishList2023Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishList2023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_wish_list_2023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishList2023Binding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a layout whose top view is not a LinearLayout fails
    // with ClassCastException before any missing-id check.
    LinearLayout root = (LinearLayout) rootView;

    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    // Each step stores its id before the lookup and breaks out on null, so the first absent view
    // stops the search. Example: if closeBtn is missing, id ends as R.id.closeBtn and createTodo
    // and later ids are never looked up.
    missingId: {
      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.centerView;
      ImageView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.createTodo;
      ImageView createTodo = ViewBindings.findChildViewById(rootView, id);
      if (createTodo == null) {
        break missingId;
      }

      id = R.id.cutDownText;
      TextView cutDownText = ViewBindings.findChildViewById(rootView, id);
      if (cutDownText == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogWishList2023Binding(root, root, bottomView, centerView,
          closeBtn, createTodo, cutDownText, mainView, recyclerView);
    }
    // Turns the numeric id left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
