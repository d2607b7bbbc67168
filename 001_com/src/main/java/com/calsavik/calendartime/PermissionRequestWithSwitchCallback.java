/*
 * Handles the buttons of the rationale dialog in the switch flow. Rejecting reports false to
 * $callback and turns the switch off. Accepting makes the system request through the fragment or
 * the activity, writes false to SpManager's flag for $permission when $markAsRequested is set, and
 * dismisses the dialog.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestWithSwitchCallback implements NewCommonDialog.ButtonListener {
   public final Function1<Boolean, Unit> $callback;
   public final boolean $useFragment;
   public final Fragment $fragment;
   public final String[] $permissionArray;
   public final int $requestCode;
   public final Activity $activity;
   public final boolean $markAsRequested;
   public final String $permission;
   /**
    * Holds the switchButton argument; only onDiscard changes it.
    */
   public final SwitchButton $contentResolver;

   @SuppressWarnings("unchecked")
   public PermissionRequestWithSwitchCallback(boolean useFragment, Fragment fragment, String[] permissionArray, int requestCode, Activity activity, boolean markAsRequested, String permission, Function1<? super Boolean, Unit> callback, SwitchButton switchButton) {
      this.$useFragment = useFragment;
      this.$fragment = fragment;
      this.$permissionArray = permissionArray;
      this.$requestCode = requestCode;
      this.$activity = activity;
      this.$markAsRequested = markAsRequested;
      this.$permission = permission;
      // The cast only narrows the wildcard. The callback is only ever invoked with Boolean.FALSE,
      // which any Function1<? super Boolean, Unit> accepts.
      this.$callback = (Function1<Boolean, Unit>) callback;
      this.$contentResolver = switchButton;
   }

   @Override
   public void onDiscard() {
      // Both the callback and the switch may be null, and each is skipped on its own. Unlike
      // onRetry, this method makes no dismiss call.
      Function1<Boolean, Unit> callback = this.$callback;
      if (callback != null) {
         callback.invoke(Boolean.FALSE);
      }

      SwitchButton switchButton = this.$contentResolver;
      if (switchButton != null) {
         switchButton.setChecked(false);
      }
   }

   @Override
   public void onRetry(@org.jetbrains.annotations.NotNull Dialog dialog) {
      Fragment fragment;
      if (this.$useFragment) {
         fragment = this.$fragment;
         // If $useFragment is set but the fragment is null, no request is made, yet the flag is
         // still written and the dialog dismissed.
         if (fragment != null) {
            fragment.requestPermissions(this.$permissionArray, this.$requestCode);
         }
      } else {
         ActivityCompat.requestPermissions(this.$activity, this.$permissionArray, this.$requestCode);
      }

      // Neither the callback nor the switch is touched on this path; the outcome is only known
      // once the permission result arrives.
      if (this.$markAsRequested) {
         SpManager.INSTANCE.setRequestPermission(this.$permission, false);
      }

      dialog.dismiss();
   }
}
