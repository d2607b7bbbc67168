/*
 * When run, shows the plain rationale dialog for a pending permission request. run wraps the
 * captured values in a PermissionRequestCallback and hands it to PermissionHelper's shared
 * showPermissionDialog. There $permissionArray[0] is the key that picks the message, so for
 * calendar requests that key is READ_CALENDAR, not the original WRITE_CALENDAR.
 */
package com.calsavik.calendartime;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nRunnable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Runnable.kt\nkotlinx/coroutines/RunnableKt$Runnable$1\n+ 2 PermissionUtils.kt\ncom/zjzy/calendartime/utils/PermissionUtils\n*L\n1#1,18:1\n113#2:19\n138#2,2:20\n*E\n"})
public final class PermissionRequestRunnable implements Runnable {
   public final Activity $activity;
   public final String[] $permissionArray;
   // Shown only for storage and camera permissions; calendar requests always get the calendar
   // text.
   public final String $msg;
   public final boolean $useFragment;
   public final Fragment $fragment;
   public final int $requestCode;
   public final boolean $__inlined_markAsRequested;
   public final String $__inlined_permission;

   public PermissionRequestRunnable(Activity activity, String[] permissionArray, String msg, boolean useFragment, Fragment fragment, int requestCode, boolean markAsRequested, String permission) {
      this.$activity = activity;
      this.$permissionArray = permissionArray;
      this.$msg = msg;
      this.$useFragment = useFragment;
      this.$fragment = fragment;
      this.$requestCode = requestCode;
      this.$__inlined_markAsRequested = markAsRequested;
      this.$__inlined_permission = permission;
   }

   @Override
   public final void run() {
      PermissionHelper helper = PermissionHelper.INSTANCE;
      Activity activity = this.$activity;
      PermissionRequestCallback callback = new PermissionRequestCallback(this.$useFragment, this.$fragment, this.$permissionArray, this.$requestCode, this.$activity, this.$__inlined_markAsRequested, this.$__inlined_permission);
      // If a permission dialog is already showing in a live activity, this call shows nothing and
      // the new callback is discarded, so its request is never made.
      PermissionHelper.access$showPermissionDialog(helper, activity, callback, this.$permissionArray[0], this.$msg);
   }
}
