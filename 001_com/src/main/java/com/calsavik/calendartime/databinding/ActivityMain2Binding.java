/*
 * Binds the activity_main2 layout, whose ConstraintLayout root is the only view it holds; both
 * inflate overloads end in bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ActivityMain2Binding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   public ActivityMain2Binding(@NonNull ConstraintLayout rootView) {
      this.root = rootView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ActivityMain2Binding bind(@NonNull View rootView) {
      // Null is rejected here with the parameter name; otherwise the cast would let null through
      // into root.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new ActivityMain2Binding((ConstraintLayout)rootView);
      }
   }

   @NonNull
   public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false stops the inflater from attaching, so attachment happens once, below, and
      // only when requested.
      View root = inflater.inflate(R.layout.activity_main2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
