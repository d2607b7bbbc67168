/*
 * Creates and holds typed references to the views of the item_ai_schedule_result layout, whose
 * root is a SlidingItemMenuLayout. The layout has a delete card, a rounded card container, three
 * icons, two tag layouts, date and description containers, label and title views, and two line
 * views. Both inflate overloads end in bind. It looks up nineteen children by ID in a fixed order
 * and takes the root by casting, so the same object fills rootView and slidingLayout. Any missing
 * child stops the lookup and throws a NullPointerException with that child's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.RoundRectLayout;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemAiScheduleResultBinding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final RoundLinearLayout cardContainer;

  @NonNull
  public final ImageView ivCalendarIcon;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final RoundRectLayout layoutCategoryTag;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final FrameLayout layoutDescription;

  @NonNull
  public final RoundRectLayout layoutTimeTag;

  /**
   * Holds the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingLayout;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvDateLabel;

  /**
   * An EditText bound alongside tvDescriptionDisplay, a plain TextView. Both views exist in the
   * layout, and this class does not decide which one is shown.
   */
  @NonNull
  public final EditText tvDescription;

  @NonNull
  public final TextView tvDescriptionDisplay;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * An EditText paired with tvTitleDisplay in the same way as tvDescription and
   * tvDescriptionDisplay.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final TextView tvTitleDisplay;

  @NonNull
  public final TextView tvYearLabel;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Arguments are positional, and many share a declared type: six TextView, two EditText, two
   * RoundRectLayout, two View and two SlidingItemMenuLayout. A swapped pair would still compile,
   * so bind must keep this exact order.
   */
  public ItemAiScheduleResultBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull CardView btnDelete, @NonNull RoundLinearLayout cardContainer,
      @NonNull ImageView ivCalendarIcon, @NonNull ImageView ivCategoryIcon,
      @NonNull ImageView ivTimeIcon, @NonNull RoundRectLayout layoutCategoryTag,
      @NonNull LinearLayout layoutDate, @NonNull FrameLayout layoutDescription,
      @NonNull RoundRectLayout layoutTimeTag, @NonNull SlidingItemMenuLayout slidingLayout,
      @NonNull TextView tvCategoryLabel, @NonNull TextView tvDateLabel,
      @NonNull EditText tvDescription, @NonNull TextView tvDescriptionDisplay,
      @NonNull TextView tvTimeLabel, @NonNull EditText tvTitle, @NonNull TextView tvTitleDisplay,
      @NonNull TextView tvYearLabel, @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardContainer = cardContainer;
    this.ivCalendarIcon = ivCalendarIcon;
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.layoutCategoryTag = layoutCategoryTag;
    this.layoutDate = layoutDate;
    this.layoutDescription = layoutDescription;
    this.layoutTimeTag = layoutTimeTag;
    this.slidingLayout = slidingLayout;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDateLabel = tvDateLabel;
    this.tvDescription = tvDescription;
    this.tvDescriptionDisplay = tvDescriptionDisplay;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
    this.tvTitleDisplay = tvTitleDisplay;
    this.tvYearLabel = tvYearLabel;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiScheduleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiScheduleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_schedule_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiScheduleResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way. For example, if tvTitle and viewTopLine are both
    // missing, the break happens at tvTitle with id still set to R.id.tvTitle, so only tvTitle is
    // named.
    int id;
    missingId: {
      id = R.id.btnDelete;
      CardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      RoundLinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ivCalendarIcon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.ivCategoryIcon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.layoutCategoryTag;
      RoundRectLayout layoutCategoryTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryTag == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      FrameLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutTimeTag;
      RoundRectLayout layoutTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeTag == null) {
        break missingId;
      }

      // Taken by casting because findChildViewById does not return rootView itself. The cast
      // throws ClassCastException if the root is another type, and it runs only after the nine
      // earlier lookups succeed.
      SlidingItemMenuLayout root = (SlidingItemMenuLayout) rootView;

      id = R.id.tvCategoryLabel;
      TextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // findChildViewById is generic, so the declared type drives an unchecked cast. A view with
      // this ID that is not an EditText throws ClassCastException here rather than reaching the
      // null check.
      EditText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionDisplay;
      TextView tvDescriptionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDisplay == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDisplay;
      TextView tvTitleDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisplay == null) {
        break missingId;
      }

      id = R.id.tvYearLabel;
      TextView tvYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYearLabel == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast root is passed first as rootView and again through root as slidingLayout.
      return new ItemAiScheduleResultBinding((SlidingItemMenuLayout) rootView, btnDelete,
          cardContainer, ivCalendarIcon, ivCategoryIcon, ivTimeIcon, layoutCategoryTag, layoutDate,
          layoutDescription, layoutTimeTag, root, tvCategoryLabel, tvDateLabel, tvDescription,
          tvDescriptionDisplay, tvTimeLabel, tvTitle, tvTitleDisplay, tvYearLabel, viewBottomLine,
          viewTopLine);
    }
    // getResourceName turns the ID from the failed lookup into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
