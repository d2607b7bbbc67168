/*
 * Binds the guide_new_comer_ad_add layout to typed references, so callers can reach its eight
 * child views without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which end in bind, or pass an already inflated root to bind directly. bind
 * resolves each child by id in a fixed order and builds the binding only when all of them are
 * found. The first missing id aborts with a NullPointerException naming that resource. The fields
 * are final and set once in the constructor, so a binding keeps pointing at the tree it was built
 * from.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class GuideNewComerAdAddBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView aiInclude;

  @NonNull
  public final RoundLinearLayout box;

  @NonNull
  public final View line;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textGuideWords;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final LinearLayout topFlag;

  @NonNull
  public final ImageView triangle;

  public GuideNewComerAdAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiInclude,
      @NonNull RoundLinearLayout box, @NonNull View line, @NonNull TextView skip,
      @NonNull TextView textGuideWords, @NonNull LinearLayout topContent,
      @NonNull LinearLayout topFlag, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.aiInclude = aiInclude;
    this.box = box;
    this.line = line;
    this.skip = skip;
    this.textGuideWords = textGuideWords;
    this.topContent = topContent;
    this.topFlag = topFlag;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewComerAdAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewComerAdAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent only to build layout
    // params. Attaching happens below instead, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.guide_new_comer_ad_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewComerAdAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw,
    // with id still holding the lookup that failed. For example, if ai_include is found but box is
    // not, the message names box and no later id is checked.
    missingId: {
      id = R.id.ai_include;
      ImageView aiInclude = ViewBindings.findChildViewById(rootView, id);
      if (aiInclude == null) {
        break missingId;
      }

      id = R.id.box;
      RoundLinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The id here is textGuideWords in camel case, unlike the text_guide_words id that the
      // newcomer add binding uses for a field of the same name.
      id = R.id.textGuideWords;
      TextView textGuideWords = ViewBindings.findChildViewById(rootView, id);
      if (textGuideWords == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.top_flag;
      LinearLayout topFlag = ViewBindings.findChildViewById(rootView, id);
      if (topFlag == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      return new GuideNewComerAdAddBinding((RelativeLayout) rootView, aiInclude, box, line, skip,
          textGuideWords, topContent, topFlag, triangle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
