/*
 * Binds the lock-screen layout, whose RelativeLayout root is also exposed as lockScreenLayout. The
 * inflate overloads pass the inflated root to bind, which null-checks it and casts it once.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ActivityLockScreenBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout root;
   @NonNull
   public final RelativeLayout lockScreenLayout;

   public ActivityLockScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lockScreenLayout) {
      this.root = rootView;
      this.lockScreenLayout = lockScreenLayout;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ActivityLockScreenBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The same cast view goes in as both arguments, so root and lockScreenLayout are one
         // object and any change through either shows in both.
         RelativeLayout lockScreenLayout = (RelativeLayout)rootView;
         return new ActivityLockScreenBinding(lockScreenLayout, lockScreenLayout);
      }
   }

   @NonNull
   public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
      // When attachToParent is true, addView is called on parent directly, so parent must be
      // non-null in that case.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
