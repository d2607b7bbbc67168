/*
 * Binds the add-schedule dialog layout, whose FrameLayout root is the only view it keeps, since no
 * child views are looked up. Both inflate overloads end in bind, which checks for null and then
 * casts.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ActivityAddScheduleDialogBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;

   public ActivityAddScheduleDialogBinding(@NonNull FrameLayout rootView) {
      this.root = rootView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ActivityAddScheduleDialogBinding bind(@NonNull View rootView) {
      // Without this check a null root would pass the cast unchanged and be stored in root, so it
      // fails here with the parameter name instead.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // Throws ClassCastException if the layout's root is not a FrameLayout.
         return new ActivityAddScheduleDialogBinding((FrameLayout)rootView);
      }
   }

   @NonNull
   public static ActivityAddScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityAddScheduleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach, so the parent only supplies layout params; the view is added
      // below when asked, and a null parent then fails at addView.
      View root = inflater.inflate(R.layout.activity_add_schedule_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
