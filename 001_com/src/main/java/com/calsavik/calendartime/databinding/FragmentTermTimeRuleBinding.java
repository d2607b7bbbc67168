/*
 * Wraps the term time-rule screen layout. bind finds five row containers, an entry view, five
 * value labels with their arrow icons and an included top bar, and keeps each in a final field.
 * Both inflate overloads end in bind, which checks the ids one by one and stops at the first
 * absent one, turning it into a NullPointerException that names that id. Several fields have names
 * that differ from their ids, such as lessonAmTime for mLessonAmTime and titleBar for top_bar, so
 * searching the layout needs the id rather than the field name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTermTimeRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final LinearLayout item4;

  @NonNull
  public final LinearLayout item5;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast; bind fills it
   * from id mEnter.
   */
  @NonNull
  public final View enterView;

  @NonNull
  public final TextView lessonAmTime;

  @NonNull
  public final ImageView lessonAmTimeArrow;

  @NonNull
  public final TextView lessonCount;

  @NonNull
  public final ImageView lessonCountArrow;

  @NonNull
  public final TextView lessonPmTime;

  @NonNull
  public final ImageView lessonPmTimeArrow;

  @NonNull
  public final TextView lessonRestTime;

  @NonNull
  public final ImageView lessonRestTimeArrow;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final ImageView lessonTimeArrow;

  /**
   * Nested binding for the layout included under id top_bar; it uses ItemCommonTitleBinding rather
   * than the transparent title binding class.
   */
  @NonNull
  public final ItemCommonTitleBinding titleBar;

  public FragmentTermTimeRuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item1,
      @NonNull LinearLayout item2, @NonNull LinearLayout item3, @NonNull LinearLayout item4,
      @NonNull LinearLayout item5, @NonNull View enterView, @NonNull TextView lessonAmTime,
      @NonNull ImageView lessonAmTimeArrow, @NonNull TextView lessonCount,
      @NonNull ImageView lessonCountArrow, @NonNull TextView lessonPmTime,
      @NonNull ImageView lessonPmTimeArrow, @NonNull TextView lessonRestTime,
      @NonNull ImageView lessonRestTimeArrow, @NonNull TextView lessonTime,
      @NonNull ImageView lessonTimeArrow, @NonNull ItemCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.enterView = enterView;
    this.lessonAmTime = lessonAmTime;
    this.lessonAmTimeArrow = lessonAmTimeArrow;
    this.lessonCount = lessonCount;
    this.lessonCountArrow = lessonCountArrow;
    this.lessonPmTime = lessonPmTime;
    this.lessonPmTimeArrow = lessonPmTimeArrow;
    this.lessonRestTime = lessonRestTime;
    this.lessonRestTimeArrow = lessonRestTimeArrow;
    this.lessonTime = lessonTime;
    this.lessonTimeArrow = lessonTimeArrow;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermTimeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermTimeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params here. The
    // addView call below attaches by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_term_time_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root holding all seventeen ids below. They are checked in the order
   * written, so the first absent one decides the error message.
   */
  @NonNull
  public static FragmentTermTimeRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break from any step leaves this block with id set to the id that was missing; only full
    // success reaches the return.
    missingId: {
      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      LinearLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      LinearLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      // The view with id mEnter is required like every other view, even though it is stored only
      // as a plain View.
      id = R.id.mEnter;
      View enterView = ViewBindings.findChildViewById(rootView, id);
      if (enterView == null) {
        break missingId;
      }

      id = R.id.mLessonAmTime;
      TextView lessonAmTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonAmTime == null) {
        break missingId;
      }

      id = R.id.mLessonAmTimeArrow;
      ImageView lessonAmTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (lessonAmTimeArrow == null) {
        break missingId;
      }

      id = R.id.mLessonCount;
      TextView lessonCount = ViewBindings.findChildViewById(rootView, id);
      if (lessonCount == null) {
        break missingId;
      }

      id = R.id.mLessonCountArrow;
      ImageView lessonCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (lessonCountArrow == null) {
        break missingId;
      }

      id = R.id.mLessonPmTime;
      TextView lessonPmTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonPmTime == null) {
        break missingId;
      }

      id = R.id.mLessonPmTimeArrow;
      ImageView lessonPmTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (lessonPmTimeArrow == null) {
        break missingId;
      }

      id = R.id.mLessonRestTime;
      TextView lessonRestTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonRestTime == null) {
        break missingId;
      }

      id = R.id.mLessonRestTimeArrow;
      ImageView lessonRestTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (lessonRestTimeArrow == null) {
        break missingId;
      }

      id = R.id.mLessonTime;
      TextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.mLessonTimeArrow;
      ImageView lessonTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (lessonTimeArrow == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is found as a plain View and bound by ItemCommonTitleBinding.bind; anything
      // that call throws passes straight out, bypassing the message below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_titleBar = ItemCommonTitleBinding.bind(titleBar);

      // The root is cast here rather than checked, so a root that is not a LinearLayout throws
      // ClassCastException only after all lookups have succeeded.
      return new FragmentTermTimeRuleBinding((LinearLayout) rootView, item1, item2, item3, item4,
          item5, enterView, lessonAmTime, lessonAmTimeArrow, lessonCount, lessonCountArrow,
          lessonPmTime, lessonPmTimeArrow, lessonRestTime, lessonRestTimeArrow, lessonTime,
          lessonTimeArrow, binding_titleBar);
    }
    // Example: if the layout has mLessonRestTime but lacks mLessonRestTimeArrow, id holds
    // R.id.mLessonRestTimeArrow at the break. The message then ends with id/mLessonRestTimeArrow,
    // not the field name lessonRestTimeArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
