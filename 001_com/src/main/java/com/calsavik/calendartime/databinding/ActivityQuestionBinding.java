/*
 * Binds the views of the activity_question layout, whose root is a FrameLayout, to typed final
 * fields. inflate builds the tree and may add it to a parent, then passes the root to bind. bind
 * looks up eleven child views by id, including the app's own CircleRectImageView and
 * QuestionPageIndicator, and builds the binding only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;
import com.calsavik.calendartime.widget.QuestionPageIndicator;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final CircleRectImageView iconImg;

  @NonNull
  public final QuestionPageIndicator indicator;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mJump;

  @NonNull
  public final RelativeLayout questionLayout;

  /**
   * Kept as a plain View, so bind accepts any view type under the status_bar_inside id for this
   * field.
   */
  @NonNull
  public final View statusBarInside;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager2 viewpageLayout;

  /**
   * Takes the views as given without checks. bind is the path that guarantees every argument is
   * non-null.
   */
  public ActivityQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull CircleRectImageView iconImg,
      @NonNull QuestionPageIndicator indicator, @NonNull ImageView mBack, @NonNull TextView mJump,
      @NonNull RelativeLayout questionLayout, @NonNull View statusBarInside,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull LinearLayout titleLayout,
      @NonNull ViewPager2 viewpageLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.iconImg = iconImg;
    this.indicator = indicator;
    this.mBack = mBack;
    this.mJump = mJump;
    this.questionLayout = questionLayout;
    this.statusBarInside = statusBarInside;
    this.text1 = text1;
    this.text2 = text2;
    this.titleLayout = titleLayout;
    this.viewpageLayout = viewpageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from LayoutInflater, so its layout_
    // attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent. The
    // parent argument still lets LayoutInflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // missing. Checks run from firstLayout to viewpageLayout and stop at the first gap.
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.iconImg;
      CircleRectImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.indicator;
      QuestionPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mJump;
      TextView mJump = ViewBindings.findChildViewById(rootView, id);
      if (mJump == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      RelativeLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // The resource id is status_bar_inside while the field is statusBarInside, so an error for
      // this view reports the snake_case name.
      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpageLayout;
      ViewPager2 viewpageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpageLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eleven lookups succeed, and throws
      // ClassCastException if the layout's root is some other type.
      return new ActivityQuestionBinding((FrameLayout) rootView, firstLayout, iconImg, indicator,
          mBack, mJump, questionLayout, statusBarInside, text1, text2, titleLayout, viewpageLayout);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
