/*
 * Gives typed access to the item_question_fragment layout: a LinearLayout root with several
 * TextViews and a LinearLayout container. inflate builds and may attach the tree, then calls bind.
 * bind resolves the required ids in order and throws at the first absent one, so a binding it
 * returns holds every view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemQuestionFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.mCanSelMore, so the field name drops the id's leading m.
   */
  @NonNull
  public final TextView canSelMore;

  /**
   * Found by R.id.mQuestionTitle; like canSelMore, the field name and id differ.
   */
  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView nextStep;

  /**
   * A LinearLayout container; this binding only locates it and adds no children.
   */
  @NonNull
  public final LinearLayout questionContent;

  @NonNull
  public final TextView tipMsg;

  /**
   * Stores references without checks; only bind ensures they are non-null.
   */
  public ItemQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canSelMore, @NonNull TextView questionTitle, @NonNull TextView nextStep,
      @NonNull LinearLayout questionContent, @NonNull TextView tipMsg) {
    this.rootView = rootView;
    this.canSelMore = canSelMore;
    this.questionTitle = questionTitle;
    this.nextStep = nextStep;
    this.questionContent = questionContent;
    this.tipMsg = tipMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what gets passed to
    // bind.
    View root = inflater.inflate(R.layout.item_question_fragment, parent, false);
    // Passing true with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing one; if mCanSelMore and
      // mQuestionTitle are found but nextStep is not, id ends as R.id.nextStep.
      id = R.id.mCanSelMore;
      TextView canSelMore = ViewBindings.findChildViewById(rootView, id);
      if (canSelMore == null) {
        break missingId;
      }

      id = R.id.mQuestionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.questionContent;
      LinearLayout questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.tipMsg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemQuestionFragmentBinding((LinearLayout) rootView, canSelMore, questionTitle,
          nextStep, questionContent, tipMsg);
    }
    // Reports the resource name of the first missing id in lookup order, even when others are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
