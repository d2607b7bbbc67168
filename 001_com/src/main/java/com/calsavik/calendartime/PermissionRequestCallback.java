/*
 * Handles the buttons of the rationale dialog in the plain permission flow. onRetry makes the
 * system request through the fragment when $useFragment is set, or through the activity otherwise.
 * The result therefore reaches that object's onRequestPermissionsResult with $requestCode.
 * Afterwards onRetry writes false to SpManager's flag for $permission if $markAsRequested is set,
 * then dismisses the dialog. onDiscard is empty, so a rejection reports nothing back.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

public final class PermissionRequestCallback implements NewCommonDialog.ButtonListener {
   public final boolean $useFragment;
   public final Fragment $fragment;
   public final String[] $permissionArray;
   public final int $requestCode;
   public final Activity $activity;
   /**
    * Carries the flag value handlePermissionRequest read. $permission is the original permission,
    * which for calendar requests differs from $permissionArray[0].
    */
   public final boolean $markAsRequested;
   public final String $permission;

   public PermissionRequestCallback(boolean useFragment, Fragment fragment, String[] permissionArray, int requestCode, Activity activity, boolean markAsRequested, String permission) {
      this.$useFragment = useFragment;
      this.$fragment = fragment;
      this.$permissionArray = permissionArray;
      this.$requestCode = requestCode;
      this.$activity = activity;
      this.$markAsRequested = markAsRequested;
      this.$permission = permission;
   }

   @Override
   public void onDiscard() {
   }

   @Override
   public void onRetry(@org.jetbrains.annotations.NotNull Dialog dialog) {
      if (this.$useFragment) {
         Fragment fragment = this.$fragment;
         // If $useFragment is set but the fragment is null, no request is made, yet the flag is
         // still written and the dialog still dismissed.
         if (fragment != null) {
            fragment.requestPermissions(this.$permissionArray, this.$requestCode);
         }
      } else {
         ActivityCompat.requestPermissions(this.$activity, this.$permissionArray, this.$requestCode);
      }

      if (this.$markAsRequested) {
         SpManager.INSTANCE.setRequestPermission(this.$permission, false);
      }

      dialog.dismiss();
   }
}
