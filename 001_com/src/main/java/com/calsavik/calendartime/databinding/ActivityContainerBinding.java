/*
 * Binds the container activity layout. inflate builds the view tree detached and hands its root to
 * bind, which looks up three required children by ID and wraps them with the FrameLayout root. The
 * lookups run in a fixed order and stop at the first view not found, whose ID is named in the
 * exception.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ActivityContainerBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final LinearLayout containerContent;
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final View statusBarInside;

   public ActivityContainerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerContent, @NonNull FrameLayout rootLayout, @NonNull View statusBarInside) {
      this.root = rootView;
      this.containerContent = containerContent;
      this.rootLayout = rootLayout;
      this.statusBarInside = statusBarInside;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ActivityContainerBinding bind(@NonNull View rootView) {
      // id always holds the ID currently being searched for, so after any failed lookup it names
      // the missing view for the exception below.
      int id = R.id.container_content;
      LinearLayout containerContent = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.container_content);
      if (containerContent != null) {
         id = R.id.mRootView;
         FrameLayout rootLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.mRootView);
         if (rootLayout != null) {
            id = R.id.status_bar_inside;
            View statusBarInside = ViewBindings.findChildViewById(rootView, R.id.status_bar_inside);
            if (statusBarInside != null) {
               // findChildViewById searches only below rootView, so rootLayout is a descendant
               // distinct from the root that is cast here.
               return new ActivityContainerBinding((FrameLayout)rootView, containerContent, rootLayout, statusBarInside);
            }
         }
      }

      // Reached only when a lookup returned null; for example, if container_content is found but
      // mRootView is not, id is still R.id.mRootView and the message carries that resource's name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Same attach pattern: inflate detached, then add to parent only when attachToParent is
      // true, which needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_container, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
