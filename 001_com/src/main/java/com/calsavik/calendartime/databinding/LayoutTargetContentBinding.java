/*
 * Binds the layout_target_content views, which are inflated straight into a caller-supplied parent
 * that then serves as the binding's root. bind searches that root for the calendar layout,
 * calendar view, two images and content text in that order. It throws with the resource name of
 * the first ID it cannot find, so every field is non-null once a binding exists.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.calendarview.CalendarLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

public final class LayoutTargetContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public LayoutTargetContentBinding(@NonNull View rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.contentText = contentText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTargetContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with an
    // explicit exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why parent, not a single inflated view, is passed to bind as the root, and why inflate
    // returns no separate child view.
    inflater.inflate(R.layout.layout_target_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTargetContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Control reaches the code after this block only when a lookup returned null, and id still
    // holds that lookup's resource ID for the error message.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.first_img;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_img;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which puts both images before contentText,
      // unlike the order of the field declarations; any reordering must keep the two in step.
      return new LayoutTargetContentBinding(rootView, calendarLayout, calendarView, firstImage,
          secondImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
