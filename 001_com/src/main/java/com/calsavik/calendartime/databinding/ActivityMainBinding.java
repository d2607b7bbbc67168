/*
 * Binds the main activity layout, made of the DrawerLayout root plus fifteen children found by ID.
 * inflate builds the view tree detached and hands its root to bind. bind looks up each child in a
 * fixed sequence and builds the binding only when every lookup succeeds. The first missing view
 * stops the chain and is reported by its resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.DraggableFrameLayout;
import com.calsavik.calendartime.widget.MainTabLayout;
import com.calsavik.calendartime.widget.NoHorScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
   /**
    * Unlike the other bindings, the root field here is named rootView; it is the same object as
    * drawerLayout.
    */
   @NonNull
   public final DrawerLayout rootView;
   @NonNull
   public final ImageView closeEntry;
   @NonNull
   public final ImageView delUpImg;
   @NonNull
   public final FrameLayout drawContent;
   /**
    * Not filled from a child lookup: bind supplies the cast root, so this duplicates rootView.
    */
   @NonNull
   public final DrawerLayout drawerLayout;
   @NonNull
   public final NoHorScrollViewPager mMainContain;
   @NonNull
   public final MainTabLayout mMainTabLayout;
   @NonNull
   public final FrameLayout mMainTabLayoutContain;
   @NonNull
   public final TextView notifyDotMine;
   @NonNull
   public final TextView notifyDotWidget;
   @NonNull
   public final LinearLayout scheduleDelLayout;
   @NonNull
   public final TextView socketStatus;
   @NonNull
   public final LinearLayout splashContainer;
   @NonNull
   public final View statusBarInside;
   @NonNull
   public final FrameLayout tempMaskLayer;
   @NonNull
   public final DraggableFrameLayout yearEndEntry;
   @NonNull
   public final ImageView yearEndEntryClickView;

   public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView closeEntry, @NonNull ImageView delUpImg, @NonNull FrameLayout drawContent, @NonNull DrawerLayout drawerLayout, @NonNull NoHorScrollViewPager mMainContain, @NonNull MainTabLayout mMainTabLayout, @NonNull FrameLayout mMainTabLayoutContain, @NonNull TextView notifyDotMine, @NonNull TextView notifyDotWidget, @NonNull LinearLayout scheduleDelLayout, @NonNull TextView socketStatus, @NonNull LinearLayout splashContainer, @NonNull View statusBarInside, @NonNull FrameLayout tempMaskLayer, @NonNull DraggableFrameLayout yearEndEntry, @NonNull ImageView yearEndEntryClickView) {
      this.rootView = rootView;
      this.closeEntry = closeEntry;
      this.delUpImg = delUpImg;
      this.drawContent = drawContent;
      this.drawerLayout = drawerLayout;
      this.mMainContain = mMainContain;
      this.mMainTabLayout = mMainTabLayout;
      this.mMainTabLayoutContain = mMainTabLayoutContain;
      this.notifyDotMine = notifyDotMine;
      this.notifyDotWidget = notifyDotWidget;
      this.scheduleDelLayout = scheduleDelLayout;
      this.socketStatus = socketStatus;
      this.splashContainer = splashContainer;
      this.statusBarInside = statusBarInside;
      this.tempMaskLayer = tempMaskLayer;
      this.yearEndEntry = yearEndEntry;
      this.yearEndEntryClickView = yearEndEntryClickView;
   }

   @Override
   @NonNull
   public DrawerLayout getRoot() {
      // Returns the same DrawerLayout that is also exposed as drawerLayout.
      return this.rootView;
   }

   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      // id is updated before each lookup, so when one fails it still holds that view's ID for the
      // exception at the end.
      int id = R.id.closeEntry;
      ImageView closeEntry = (ImageView)ViewBindings.findChildViewById(rootView, R.id.closeEntry);
      if (closeEntry != null) {
         id = R.id.delUpImg;
         ImageView delUpImg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.delUpImg);
         if (delUpImg != null) {
            id = R.id.drawContent;
            FrameLayout drawContent = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.drawContent);
            if (drawContent != null) {
               // The root is cast only after three lookups have succeeded; a root of another type
               // throws ClassCastException rather than the missing-view exception.
               DrawerLayout drawerLayout = (DrawerLayout)rootView;
               id = R.id.mMainContain;
               // These casts to the custom widget classes assume the layout declares exactly those
               // types at these IDs; a mismatch throws ClassCastException.
               NoHorScrollViewPager mMainContain = (NoHorScrollViewPager)ViewBindings.findChildViewById(rootView, R.id.mMainContain);
               if (mMainContain != null) {
                  id = R.id.mMainTabLayout;
                  MainTabLayout mMainTabLayout = (MainTabLayout)ViewBindings.findChildViewById(rootView, R.id.mMainTabLayout);
                  if (mMainTabLayout != null) {
                     id = R.id.mMainTabLayoutContain;
                     FrameLayout mMainTabLayoutContain = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.mMainTabLayoutContain);
                     if (mMainTabLayoutContain != null) {
                        id = R.id.notifyDotMine;
                        TextView notifyDotMine = (TextView)ViewBindings.findChildViewById(rootView, R.id.notifyDotMine);
                        if (notifyDotMine != null) {
                           id = R.id.notifyDotWidget;
                           TextView notifyDotWidget = (TextView)ViewBindings.findChildViewById(rootView, R.id.notifyDotWidget);
                           if (notifyDotWidget != null) {
                              id = R.id.scheduleDelLayout;
                              LinearLayout scheduleDelLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.scheduleDelLayout);
                              if (scheduleDelLayout != null) {
                                 id = R.id.socketStatus;
                                 TextView socketStatus = (TextView)ViewBindings.findChildViewById(rootView, R.id.socketStatus);
                                 if (socketStatus != null) {
                                    id = R.id.splash_container;
                                    LinearLayout splashContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.splash_container);
                                    if (splashContainer != null) {
                                       id = R.id.status_bar_inside;
                                       // Kept as a plain View, so no cast can fail for this one.
                                       View statusBarInside = ViewBindings.findChildViewById(rootView, R.id.status_bar_inside);
                                       if (statusBarInside != null) {
                                          id = R.id.tempMaskLayer;
                                          FrameLayout tempMaskLayer = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.tempMaskLayer);
                                          if (tempMaskLayer != null) {
                                             id = R.id.yearEndEntry;
                                             DraggableFrameLayout yearEndEntry = (DraggableFrameLayout)ViewBindings.findChildViewById(rootView, R.id.yearEndEntry);
                                             if (yearEndEntry != null) {
                                                id = R.id.yearEndEntryClickView;
                                                ImageView yearEndEntryClickView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.yearEndEntryClickView);
                                                if (yearEndEntryClickView != null) {
                                                   // drawerLayout is passed twice, once as the root and
                                                   // once as the drawerLayout field.
                                                   return new ActivityMainBinding(drawerLayout, closeEntry, delUpImg, drawContent, drawerLayout, mMainContain, mMainTabLayout, mMainTabLayoutContain, notifyDotMine, notifyDotWidget, scheduleDelLayout, socketStatus, splashContainer, statusBarInside, tempMaskLayer, yearEndEntry, yearEndEntryClickView);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Worked case: if the first twelve lookups succeed and tempMaskLayer is absent, id is
      // R.id.tempMaskLayer and the message ends with that resource's full name; the later lookups
      // are never attempted.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is handled by addView below rather than by the inflater, and it needs a
      // non-null parent; addView runs before bind, so when bind throws for a missing child, the
      // root has already been added to the parent.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
