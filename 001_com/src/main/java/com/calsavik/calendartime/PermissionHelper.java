/*
 * Asks for calendar, camera and picture/storage runtime permissions, explaining each request in a
 * dialog first, and opens system or vendor permission screens. A request method checks the grant.
 * If the permission is missing, it hands handlePermissionRequest to AppExecutorHolder's executor,
 * which either shows a denied dialog pointing to settings (or calls the caller's
 * PermissionCallback) or posts a PermissionRequestRunnable. That runnable shows the shared
 * NewCommonDialog, and the dialog's button listener makes the actual system request. The switch
 * variants follow the same path but report to a SwitchButton and a Boolean callback. Separately,
 * an instance built with an Activity runs one image pick, and the host activity must forward its
 * permission and activity results to that instance.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.ImagePickHelper;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * 权限请求工具类：申请日历／相机／存储权限，并跳转各厂商的权限设置页。
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nPermissionUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PermissionUtils.kt\ncom/zjzy/calendartime/utils/PermissionUtils\n+ 2 Runnable.kt\nkotlinx/coroutines/RunnableKt\n*L\n1#1,666:1\n17#2:667\n*S KotlinDebug\n*F\n+ 1 PermissionUtils.kt\ncom/zjzy/calendartime/utils/PermissionUtils\n*L\n112#1:667\n*E\n"})
public final class PermissionHelper {
   // Singleton used by the static paths (showPermissionDialogWithSwitch,
   // PermissionRequestRunnable). It is built with the no-arg constructor, so its host is null and
   // its onRequestPermissionsResult ignores every result.
   @org.jetbrains.annotations.NotNull
   public static final PermissionHelper INSTANCE = new PermissionHelper();
   public static final int REQUEST_CODE_7 = 7;
   public static final int REQUEST_CODE_8 = 8;
   public static final int REQUEST_CODE_6 = 6;
   public static final int REQUEST_CODE_4 = 4;
   public static final int REQUEST_CODE_9 = 9;
   // Last dialog created by showPermissionDialog, shared by every caller and activity. It stays
   // referenced after dismissal and is only replaced once it is no longer showing or its owner
   // activity is finishing or destroyed.
   @org.jetbrains.annotations.Nullable
   public static NewCommonDialog currentDialog;
   public static final int $stable = 8;

   // Leaves host null and schedules no pick; this is the constructor INSTANCE uses.
   public PermissionHelper() {
   }

   // Instance side: a one-shot image pick for an activity. The pick starts on the next main-loop turn, after the
   // caller has set the count, request code and callback; results come back through the two forwarders below.
   private Activity host;
   // Passed to ImagePickHelper as the pick count. It is read when the picker opens, which may be
   // after the permission result, so a change made before then still applies.
   private int maxChoose = 1;
   // Serves as both the permission request code and the picker's activity-request code, and both
   // forwarders drop any other code. Changing it after startPick has run makes that pick's results
   // ignored. 0x1F5 is 501.
   private int pickRequestCode = 0x1F5;
   // Read only when the activity result arrives, so it can be set or replaced at any point before
   // then; while it is null, results are dropped.
   private Function1<? super List<String>, Unit> pickCallback;

   public PermissionHelper(@org.jetbrains.annotations.NotNull Activity activity) {
      host = activity;
      // The Handler is bound to the main looper, so startPick runs on the main thread even if this
      // constructor is called on another thread.
      new android.os.Handler(android.os.Looper.getMainLooper()).post(this::startPick);
   }

   public final void setMaxChoose(int maxChoose) { this.maxChoose = maxChoose; }

   public final void setRequestCode(int requestCode) { this.pickRequestCode = requestCode; }

   public final void setCallback(@org.jetbrains.annotations.Nullable Function1<? super List<String>, Unit> callback) { this.pickCallback = callback; }

   // The AI timetable import (AiImageImportFragment) names the source it picks from: a listener told of the choice and
   // one callback per source; both sources end in the same one-shot pick.
   public int mode;
   // Told which source was chosen by the two callback setters below; while it is null, those
   // setters only store the callback.
   private ImagePickerListener pickListener;

   public interface ImagePickerListener {
      void onGallerySelected();
      void onCameraSelected();
      void onCancel();
   }

   public final void setListener(@org.jetbrains.annotations.Nullable ImagePickerListener listener) { this.pickListener = listener; }

   // The callback is stored before the listener hears of the choice, so a listener that starts the
   // pick right away already finds the callback in place.
   public final void setGalleryCallback(@org.jetbrains.annotations.Nullable Function1<? super List<String>, Unit> callback) {
      setCallback(callback);
      if (pickListener != null) pickListener.onGallerySelected();
   }

   public final void setCameraCallback(@org.jetbrains.annotations.Nullable Function1<? super List<String>, Unit> callback) {
      setCallback(callback);
      if (pickListener != null) pickListener.onCameraSelected();
   }

   // fromFragment is ignored; the filtering is the same as in the three-argument overload.
   public final void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data, boolean fromFragment) {
      onActivityResult(requestCode, resultCode, data);
   }

   // Returns exactly one permission, which startPick checks as perms[0]: READ_MEDIA_IMAGES from
   // API 33 (TIRAMISU) and READ_EXTERNAL_STORAGE below that.
   private String[] pickPermissions() {
      return new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE"};
   }

   // Returns silently when the host is null or finishing. If the permission is held, the picker
   // opens at once. Otherwise the system is asked with pickRequestCode, and the picker only opens
   // if the host forwards onRequestPermissionsResult here.
   private void startPick() {
      if (host == null || host.isFinishing()) return;
      String[] perms = pickPermissions();
      if (hasPermission(host, perms[0])) {
         ImagePickHelper.pickFromActivity(host, maxChoose, pickRequestCode, true);
      } else {
         ActivityCompat.requestPermissions(host, perms, pickRequestCode);
      }
   }

   public final void onRequestPermissionsResult(int requestCode, @org.jetbrains.annotations.NotNull String[] permissions, @org.jetbrains.annotations.NotNull int[] grantResults) {
      if (requestCode != pickRequestCode || host == null) return;
      // An empty grantResults, which the platform gives for an interrupted request, counts as not
      // granted.
      if (grantResults.length == 0) return;
      // Every permission in the result must be granted; a single denial ends the flow without
      // opening the picker and without telling the callback.
      for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) return;
      ImagePickHelper.pickFromActivity(host, maxChoose, pickRequestCode, true);
   }

   // Only RESULT_OK results for pickRequestCode reach the callback.
   public final void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
      if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK || pickCallback == null) return;
      java.util.ArrayList<String> paths = new java.util.ArrayList<>();
      for (Uri uri : ImagePickHelper.getPickedUris(data)) paths.add(uri.toString());
      // Each picked Uri is handed over in its toString() form, so picking two images gives a list
      // of two URI strings. An empty pick produces no callback at all.
      if (!paths.isEmpty()) pickCallback.invoke(paths);
   }

   // Kotlin 默认参数桥接：mask 对应位为 1 时使用默认值
   public static boolean requestPermissionInternal$default(PermissionHelper helper, Activity activity, Fragment fragment, int requestCode, boolean useFragment, String permission, int titleRes, int messageRes, int cancelRes, int okRes, PermissionCallback callback, String msg, int mask, Object marker) {
      // Bit 0x200 (512) replaces callback with null, and bit 0x400 (1024) replaces msg with an
      // empty string. For example, requestCalendarPermissionInternal passes 1536 = 0x600, so both
      // defaults apply.
      return helper.requestPermissionInternal(activity, fragment, requestCode, useFragment, permission, titleRes, messageRes, cancelRes, okRes,
            (mask & 0x200) != 0 ? null : callback,
            (mask & 0x400) != 0 ? "" : msg);
   }

   // When the stored request flag is not set and the system gives no rationale, the denied branch
   // is scheduled. Otherwise, given a live activity, a rationale dialog is scheduled, and its
   // listener makes the request. Both branches go through runOnMain, since this method itself is
   // reached through the executor's execute.
   public static final void handlePermissionRequest(Activity activity, String permission, PermissionCallback callback, int titleRes, int messageRes, int cancelRes, int okRes, String msg, boolean useFragment, Fragment fragment, int requestCode) {
      boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
      boolean isRequested = SpManager.INSTANCE.isRequestRequestPermission(permission);
      // In the second branch a null or finishing activity leads to nothing at all: no dialog, no
      // request and no callback.
      if (!isRequested && !shouldShowRationale) {
         AppExecutorHolder.INSTANCE.getExecutor().runOnMain(() -> showPermissionDeniedDialog(activity, callback, titleRes, messageRes, cancelRes, okRes));
      } else if (activity != null && !activity.isFinishing()) {
         // 日历权限需要同时申请读写
         String[] permissionArray = permission.contains("CALENDAR")
               ? new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}
               : new String[]{permission};
         // isRequested travels along as markAsRequested, so the dialog's listener writes false to
         // SpManager's flag for the original permission once it has made the request. For
         // WRITE_CALENDAR the array is {READ_CALENDAR, WRITE_CALENDAR}: the dialog picks its
         // message by READ_CALENDAR, while the flag stays keyed on WRITE_CALENDAR.
         AppExecutorHolder.INSTANCE.getExecutor().runOnMain(new PermissionRequestRunnable(activity, permissionArray, msg, useFragment, fragment, requestCode, isRequested, permission));
      }
   }

   // With no callback, a plain AlertDialog is shown whose positive button leads to the system
   // app-details page. With a callback, no dialog appears and only onPermissionDenied is called. A
   // null or finishing activity suppresses both, the callback included.
   public static final void showPermissionDeniedDialog(Activity activity, PermissionCallback callback, int titleRes, int messageRes, int cancelRes, int okRes) {
      if (activity != null && !activity.isFinishing()) {
         if (callback == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(titleRes);
            builder.setMessage(messageRes);
            builder.setNegativeButton(cancelRes, (dialog, which) -> onDeniedDialogCancel(dialog, which));
            builder.setPositiveButton(okRes, (dialog, which) -> onDeniedDialogConfirm(activity, dialog, which));
            builder.show();
         } else {
            callback.onPermissionDenied();
         }
      }
   }

   public static final void onDeniedDialogCancel(DialogInterface dialog, int which) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   // Opens the system app-details screen for AppConstants' package name. If starting it fails, the
   // failure is only logged: the dialog is already gone and nothing else follows.
   public static final void onDeniedDialogConfirm(Activity activity, DialogInterface dialog, int which) {
      if (dialog != null) {
         dialog.dismiss();
      }
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + AppConstants.Companion.getPackageName()));
      try {
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Same branching as handlePermissionRequest, except that the denied branch always shows a
   // dialog able to turn the switch off. The other branch shows the shared dialog with a listener
   // that reports to the switch and the callback.
   public static final void handlePermissionRequestWithSwitch(Activity activity, String permission, int titleRes, int messageRes, int cancelRes, int okRes, SwitchButton switchButton, Function1<? super Boolean, Unit> callback, boolean useFragment, Fragment fragment, int requestCode) {
      boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
      boolean isRequested = SpManager.INSTANCE.isRequestRequestPermission(permission);
      if (!isRequested && !shouldShowRationale) {
         AppExecutorHolder.INSTANCE.getExecutor().runOnMain(() -> showPermissionDeniedDialogWithSwitch(activity, titleRes, messageRes, cancelRes, okRes, switchButton, callback));
      } else if (activity != null && !activity.isFinishing()) {
         // 日历权限需要同时申请读写
         String[] permissionArray = permission.contains("CALENDAR")
               ? new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}
               : new String[]{permission};
         AppExecutorHolder.INSTANCE.getExecutor().runOnMain(() -> showPermissionDialogWithSwitch(activity, permissionArray, useFragment, fragment, requestCode, isRequested, permission, callback, switchButton));
      }
   }

   // Unlike the plain denied dialog, no caller callback can replace this dialog; the callback is
   // only invoked from its cancel button.
   public static final void showPermissionDeniedDialogWithSwitch(Activity activity, int titleRes, int messageRes, int cancelRes, int okRes, SwitchButton switchButton, Function1<? super Boolean, Unit> callback) {
      if (activity != null && !activity.isFinishing()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle(titleRes);
         builder.setMessage(messageRes);
         builder.setNegativeButton(cancelRes, (dialog, which) -> onSwitchDeniedDialogCancel(switchButton, callback, dialog, which));
         builder.setPositiveButton(okRes, (dialog, which) -> onSwitchDeniedDialogConfirm(activity, dialog, which));
         builder.show();
      }
   }

   // Cancelling puts the switch back to off and reports false before dismissing; the switch and
   // the callback may each be null.
   public static final void onSwitchDeniedDialogCancel(SwitchButton switchButton, Function1<? super Boolean, Unit> callback, DialogInterface dialog, int which) {
      if (switchButton != null) {
         switchButton.setChecked(false);
      }
      if (callback != null) {
         callback.invoke(Boolean.FALSE);
      }
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   // The system-calendar flag is set to true before the settings screen opens, whether or not the
   // user grants the permission there.
   public static final void onSwitchDeniedDialogConfirm(Activity activity, DialogInterface dialog, int which) {
      SpManager.INSTANCE.setSystemCalendarOpen(true);
      if (dialog != null) {
         dialog.dismiss();
      }
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + AppConstants.Companion.getPackageName()));
      try {
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Mask 8 passes an empty msg. For the calendar request, permissionArray[0] is READ_CALENDAR, so
   // showPermissionDialog supplies its calendar text regardless.
   public static final void showPermissionDialogWithSwitch(Activity activity, String[] permissionArray, boolean useFragment, Fragment fragment, int requestCode, boolean isRequested, String permission, Function1<? super Boolean, Unit> callback, SwitchButton switchButton) {
      PermissionHelper helper = INSTANCE;
      showPermissionDialog$default(helper, activity,
            new PermissionRequestWithSwitchCallback(useFragment, fragment, permissionArray, requestCode, activity, isRequested, permission, callback, switchButton),
            permissionArray[0], null, 8, null);
   }

   // Mask bit 8 replaces the callback with null.
   public static boolean requestCalendarPermissionWithSwitch$default(PermissionHelper helper, Activity activity, int requestCode, SwitchButton switchButton, Function1<? super Boolean, Unit> callback, int mask, Object marker) {
      return helper.requestCalendarPermissionWithSwitch(activity, requestCode, switchButton, (mask & 8) != 0 ? null : callback);
   }

   // Mask bit 0x20 (32) replaces the callback with null.
   public static boolean requestCalendarPermissionWithSwitchInternal$default(PermissionHelper helper, Activity activity, Fragment fragment, int requestCode, boolean useFragment, SwitchButton switchButton, Function1<? super Boolean, Unit> callback, int mask, Object marker) {
      return helper.requestCalendarPermissionWithSwitchInternal(activity, fragment, requestCode, useFragment, switchButton, (mask & 0x20) != 0 ? null : callback);
   }

   // Mask bit 4 gives an empty msg, which showPermissionDialog later swaps for its default picture
   // text.
   public static boolean requestCameraPermission$default(PermissionHelper helper, Activity activity, int requestCode, String msg, int mask, Object marker) {
      return helper.requestCameraPermission(activity, requestCode, (mask & 4) != 0 ? "" : msg);
   }

   // Mask bit 0x10 (16) gives an empty msg.
   public static boolean requestCameraPermissionInternal$default(PermissionHelper helper, Activity activity, Fragment fragment, int requestCode, boolean useFragment, String msg, int mask, Object marker) {
      return helper.requestCameraPermissionInternal(activity, fragment, requestCode, useFragment, (mask & 0x10) != 0 ? "" : msg);
   }

   // Mask bit 4 gives an empty msg.
   public static boolean requestCameraPermissionFromFragment$default(PermissionHelper helper, Fragment fragment, int requestCode, String msg, int mask, Object marker) {
      return helper.requestCameraPermissionFromFragment(fragment, requestCode, (mask & 4) != 0 ? "" : msg);
   }

   // Mask bit 4 nulls the callback and bit 8 empties msg; a mask of 12 does both.
   public static boolean requestStoragePermission$default(PermissionHelper helper, Activity activity, int requestCode, PermissionCallback callback, String msg, int mask, Object marker) {
      return helper.requestStoragePermission(activity, requestCode, (mask & 4) != 0 ? null : callback, (mask & 8) != 0 ? "" : msg);
   }

   // Mask bit 0x10 nulls the callback and bit 0x20 empties msg.
   public static boolean requestStoragePermissionInternal$default(PermissionHelper helper, Activity activity, Fragment fragment, int requestCode, boolean useFragment, PermissionCallback callback, String msg, int mask, Object marker) {
      return helper.requestStoragePermissionInternal(activity, fragment, requestCode, useFragment, (mask & 0x10) != 0 ? null : callback, (mask & 0x20) != 0 ? "" : msg);
   }

   // Mask bit 4 nulls the callback and bit 8 empties msg.
   public static boolean requestStoragePermissionFromFragment$default(PermissionHelper helper, Fragment fragment, int requestCode, PermissionCallback callback, String msg, int mask, Object marker) {
      return helper.requestStoragePermissionFromFragment(fragment, requestCode, (mask & 4) != 0 ? null : callback, (mask & 8) != 0 ? "" : msg);
   }

   // Mask bit 8 gives an empty msg.
   public static void showPermissionDialog$default(PermissionHelper helper, Activity activity, NewCommonDialog.ButtonListener listener, String permission, String msg, int mask, Object marker) {
      helper.showPermissionDialog(activity, listener, permission, (mask & 8) != 0 ? "" : msg);
   }

   // Static entry point PermissionRequestRunnable uses to reach the instance's
   // showPermissionDialog.
   public static final void access$showPermissionDialog(PermissionHelper helper, Activity activity, NewCommonDialog.ButtonListener listener, String permission, String msg) {
      helper.showPermissionDialog(activity, listener, permission, msg);
   }

   // Returns true only when runtime permissions are required and the permission is not yet
   // granted. The request has then been handed to the executor, and its outcome is still unknown.
   // Returns false when the permission is granted, when no runtime request is required, or when
   // the check throws.
   public final boolean requestPermissionWithSwitchInternal(Activity activity, Fragment fragment, int requestCode, boolean useFragment, String permission, int titleRes, int messageRes, int cancelRes, int okRes, SwitchButton switchButton, Function1<? super Boolean, Unit> callback) {
      try {
         if (RuntimePermissionChecker.INSTANCE.isRuntimePermissionRequired()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
               AppExecutorHolder.INSTANCE.getExecutor().execute(() -> handlePermissionRequestWithSwitch(activity, permission, titleRes, messageRes, cancelRes, okRes, switchButton, callback, useFragment, fragment, requestCode));
               return true;
            }
         }
      } catch (Exception e) {
         // 检查失败时按无需申请处理
      }
      return false;
   }

   // true means a request is under way; false means WRITE_CALENDAR is already held or needs no
   // request. The request goes through the activity rather than a fragment.
   public final boolean requestCalendarPermission(@org.jetbrains.annotations.NotNull Activity activity, int requestCode) {
      return requestCalendarPermissionInternal(activity, null, requestCode, false);
   }

   // Mask 1536 nulls the callback and empties msg. A denial with no rationale therefore shows the
   // AlertDialog, and the rationale dialog shows the calendar text.
   public final boolean requestCalendarPermissionInternal(Activity activity, Fragment fragment, int requestCode, boolean useFragment) {
      return requestPermissionInternal$default(this, activity, fragment, requestCode, useFragment, "android.permission.WRITE_CALENDAR", R.string.permission_title_hint,
            R.string.permission_calendar_message_hint, R.string.permission_cancel_hint, R.string.permission_ok_hint,
            null, null, 1536, null);
   }

   // With useFragment true, the dialog's listener calls fragment.requestPermissions, so the result
   // arrives in that fragment's onRequestPermissionsResult instead of the activity's.
   public final boolean requestCalendarPermissionFromFragment(@org.jetbrains.annotations.NotNull Fragment fragment, int requestCode) {
      return requestCalendarPermissionInternal(fragment.getActivity(), fragment, requestCode, true);
   }

   public final boolean requestCalendarPermissionWithSwitch(@org.jetbrains.annotations.NotNull Activity activity, int requestCode, @org.jetbrains.annotations.Nullable SwitchButton switchButton, @org.jetbrains.annotations.Nullable Function1<? super Boolean, Unit> callback) {
      return requestCalendarPermissionWithSwitchInternal(activity, null, requestCode, false, switchButton, callback);
   }

   // Same WRITE_CALENDAR permission and texts as requestCalendarPermissionInternal, but routed
   // through the switch flow.
   public final boolean requestCalendarPermissionWithSwitchInternal(Activity activity, Fragment fragment, int requestCode, boolean useFragment, SwitchButton switchButton, Function1<? super Boolean, Unit> callback) {
      return requestPermissionWithSwitchInternal(activity, fragment, requestCode, useFragment, "android.permission.WRITE_CALENDAR", R.string.permission_title_hint,
            R.string.permission_calendar_message_hint, R.string.permission_cancel_hint, R.string.permission_ok_hint,
            switchButton, callback);
   }

   public final boolean requestCameraPermission(@org.jetbrains.annotations.NotNull Activity activity, int requestCode, @org.jetbrains.annotations.NotNull String msg) {
      return requestCameraPermissionInternal(activity, null, requestCode, false, msg);
   }

   // Mask 512 nulls only the callback, so the caller's msg is kept. An empty msg still becomes the
   // default picture text in showPermissionDialog.
   public final boolean requestCameraPermissionInternal(Activity activity, Fragment fragment, int requestCode, boolean useFragment, String msg) {
      return requestPermissionInternal$default(this, activity, fragment, requestCode, useFragment, "android.permission.CAMERA", R.string.permission_title_hint,
            R.string.permission_camera_message_hint, R.string.permission_cancel_hint, R.string.permission_ok_hint,
            null, msg, 512, null);
   }

   public final boolean requestCameraPermissionFromFragment(@org.jetbrains.annotations.NotNull Fragment fragment, int requestCode, @org.jetbrains.annotations.NotNull String msg) {
      return requestCameraPermissionInternal(fragment.getActivity(), fragment, requestCode, true, msg);
   }

   public final boolean requestStoragePermission(@org.jetbrains.annotations.NotNull Activity activity, int requestCode, @org.jetbrains.annotations.Nullable PermissionCallback callback, @org.jetbrains.annotations.NotNull String newMsg) {
      return requestStoragePermissionInternal(activity, null, requestCode, false, callback, newMsg);
   }

   // The permission depends on the API level: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE
   // from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. On API 30, for example, the second branch
   // applies.
   public final boolean requestStoragePermissionInternal(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable Fragment fragment, int requestCode, boolean useFragment, @org.jetbrains.annotations.Nullable PermissionCallback callback, @org.jetbrains.annotations.NotNull String msg) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 33) {
         return requestPermissionInternal(activity, fragment, requestCode, useFragment, "android.permission.READ_MEDIA_IMAGES", R.string.permission_title_hint,
               R.string.permission_storage_message_hint, R.string.permission_cancel_hint,
               R.string.permission_ok_hint, callback, msg);
      }
      if (sdkInt >= 29) {
         return requestPermissionInternal(activity, fragment, requestCode, useFragment, "android.permission.READ_EXTERNAL_STORAGE",
               R.string.permission_title_hint, R.string.permission_storage_message_hint,
               R.string.permission_cancel_hint, R.string.permission_ok_hint, callback, msg);
      }
      // Mask 1024 empties msg but keeps the callback. Below API 29 the caller's message is
      // therefore replaced by the default picture text.
      return requestPermissionInternal$default(this, activity, fragment, requestCode, useFragment, "android.permission.WRITE_EXTERNAL_STORAGE",
            R.string.permission_title_hint, R.string.permission_storage_message_hint,
            R.string.permission_cancel_hint, R.string.permission_ok_hint, callback, null, 1024, null);
   }

   public final boolean requestStoragePermissionFromFragment(@org.jetbrains.annotations.NotNull Fragment fragment, int requestCode, @org.jetbrains.annotations.Nullable PermissionCallback callback, @org.jetbrains.annotations.NotNull String msg) {
      return requestStoragePermissionInternal(fragment.getActivity(), fragment, requestCode, true, callback, msg);
   }

   // The first check returns while the previous dialog is still showing in a live activity, so a
   // second request made meanwhile is dropped along with its listener. Otherwise a new dialog
   // replaces currentDialog; it is not cancelled by touches outside it.
   public final void showPermissionDialog(Activity activity, NewCommonDialog.ButtonListener listener, String permission, String msg) {
      Dialog dialog = currentDialog;
      Activity owner = dialog != null ? dialog.getOwnerActivity() : null;
      if (dialog != null && dialog.isShowing() && owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
         return;
      }
      (currentDialog = new NewCommonDialog(activity, listener)).setCanceledOnTouchOutside(false);
      currentDialog.setOwnerActivity(activity);
      if (currentDialog != null) {
         currentDialog.show();
      }
      if (currentDialog != null) {
         String title = ZjzyApplication.Companion.getContext().getString(R.string.text_req_permisson_title);
         currentDialog.setTitleText(title, "");
      }
      if (currentDialog != null) {
         currentDialog.setSecondaryButtonRes(R.string.text_req_permisson_allow, null);
      }
      if (currentDialog != null) {
         currentDialog.setPrimaryButtonRes(R.string.text_req_permisson_reject, null);
      }
      // The message depends on the permission, not only on msg. Calendar permissions always use
      // the calendar text. Storage and camera use msg, or the default picture text when msg is
      // null or empty. Any other permission gets an empty message.
      switch (permission) {
         case "android.permission.READ_CALENDAR":
         case "android.permission.WRITE_CALENDAR":
            msg = ZjzyApplication.Companion.getContext().getString(R.string.permission_calendar_message_hint);
            break;
         case "android.permission.READ_EXTERNAL_STORAGE":
         case "android.permission.READ_MEDIA_IMAGES":
         case "android.permission.CAMERA":
         case "android.permission.WRITE_EXTERNAL_STORAGE":
            if (msg == null || msg.length() == 0) {
               msg = ZjzyApplication.Companion.getContext().getString(R.string.text_req_permission_add_pic);
            }
            break;
         default:
            msg = "";
            break;
      }
      if (currentDialog != null) {
         currentDialog.setMessageText(msg, "");
      }
   }

   // Starts the first launcher activity of targetPackage. A missing package only logs a stack
   // trace, and a package with no launcher activity does nothing.
   public final void launchAppByPackage(Context context, String targetPackage) {
      PackageInfo packageInfo = null;

      try {
         packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      if (packageInfo != null) {
         Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
         resolveIntent.addCategory("android.intent.category.LAUNCHER");
         resolveIntent.setPackage(packageInfo.packageName);
         List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
         ResolveInfo resolveinfo = resolveInfos.isEmpty() ? null : resolveInfos.get(0);
         if (resolveinfo != null) {
            ActivityInfo activityInfo = resolveinfo.activityInfo;
            String packageName = activityInfo.packageName;
            String className = activityInfo.name;
            Intent myIntent = new Intent("android.intent.action.MAIN");
            myIntent.addCategory("android.intent.category.LAUNCHER");
            ComponentName cn = new ComponentName(packageName, className);
            myIntent.setComponent(cn);

            try {
               context.startActivity(myIntent);
            } catch (Exception e) {
               // If the launcher activity cannot be started, the app's own details page opens
               // instead.
               openAppDetailsSettings(context);
            }
         }
      }
   }

   // Runs getprop for one system property and returns the first line of its output. Returns null
   // when the command cannot be run or read, and readLine also yields null when the output is
   // empty.
   public final String getMiuiVersion() {
      String propName = "ro.miui.ui.version.name";
      String line;
      BufferedReader input = null;

      try {
         Process p = Runtime.getRuntime().exec("getprop " + propName);
         input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
         line = input.readLine();
         input.close();
      } catch (IOException ex) {
         return null;
      } finally {
         try {
            if (input != null) {
               input.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return line;
   }

   public final void openYulongSecurityCenter(Context context) {
      launchAppByPackage(context, "com.yulong.android.security:remote");
   }

   // The intent's action is the app's package name and its target is an explicit component. Any
   // exception, such as that component not existing, falls back to the app details page.
   public final void openHuaweiPermissionManager(Context context) {
      try {
         Intent intent = new Intent(AppConstants.Companion.getPackageName());
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
         context.startActivity(intent);
      } catch (Exception e) {
         openAppDetailsSettings(context);
      }
   }

   // Builds the details URI from context.getPackageName() via Uri.fromParts, whereas
   // openAppSettings uses AppConstants' package name. A failure to start is only logged.
   public final void openAppDetailsSettings(Context context) {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", context.getPackageName(), null));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Any exception while starting the explicit settings component falls back to the app details
   // page.
   public final void openAccessLockSettings(Context context) {
      try {
         Intent intent = new Intent(AppConstants.Companion.getPackageName());
         intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity"));
         context.startActivity(intent);
      } catch (Exception e) {
         openAppDetailsSettings(context);
      }
   }

   // Only ActivityNotFoundException triggers the fallback; any other exception reaches the caller.
   public final void openMeizuSafeCenter(Context context) {
      try {
         Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
         intent.addCategory("android.intent.category.DEFAULT");
         intent.putExtra("pageName", AppConstants.Companion.getPackageName());
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         openAppDetailsSettings(context);
      }
   }

   public final void openColorOsSafeCenter(Context context) {
      launchAppByPackage(context, "com.coloros.safecenter");
   }

   public final void openSettingsFallback(Context context) {
      openAppDetailsSettings(context);
   }

   // Any exception while starting the explicit component falls back to the app details page.
   public final void openSonyCtaSettings(Context context) {
      try {
         Intent intent = new Intent(AppConstants.Companion.getPackageName());
         intent.setComponent(new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"));
         context.startActivity(intent);
      } catch (Exception e) {
         openAppDetailsSettings(context);
      }
   }

   public final void openIcallerPermissions(Context context) {
      launchAppByPackage(context, "com.bairenkeji.icaller");
   }

   // Picks the editor activity by the version string: V6 or V7 use AppPermissionsEditorActivity,
   // and V8 or V9 use PermissionsEditorActivity. Any other value, null included, opens the app
   // details page. An exception thrown by the final startActivity reaches the caller.
   public final void openMiuiPermissionEditor(Context context) {
      String miuiVersion = this.getMiuiVersion();
      Intent intent = new Intent();
      if (!"V6".equals(miuiVersion) && !"V7".equals(miuiVersion)) {
         if (!"V8".equals(miuiVersion) && !"V9".equals(miuiVersion)) {
            openAppDetailsSettings(context);
            return;
         } else {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", AppConstants.Companion.getPackageName());
         }
      } else {
         intent.setAction("miui.intent.action.APP_PERM_EDITOR");
         intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
         intent.putExtra("extra_pkgname", AppConstants.Companion.getPackageName());
      }

      context.startActivity(intent);
   }

   // When RuntimePermissionChecker says no runtime request is required, the permission counts as
   // granted without asking the system.
   public final boolean hasPermission(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String permission) {
      return !RuntimePermissionChecker.INSTANCE.isRuntimePermissionRequired()
            || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
   }

   // Same target as onDeniedDialogConfirm, but usable with any Context; a failure to start is only
   // logged.
   public final void openAppSettings(@org.jetbrains.annotations.NotNull Context context) {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + AppConstants.Companion.getPackageName()));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final boolean isNotSpecialRom() {
      return !ImagePickHelper.isNativePickerAvailable();
   }

   // true means the permission was found missing and handlePermissionRequest was handed to the
   // executor. false covers a permission already granted, no runtime request being required, and a
   // check that threw.
   public final boolean requestPermissionInternal(Activity activity, Fragment fragment, int requestCode, boolean useFragment, String permission, int titleRes, int messageRes, int cancelRes, int okRes, PermissionCallback callback, String msg) {
      try {
         if (RuntimePermissionChecker.INSTANCE.isRuntimePermissionRequired()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
               AppExecutorHolder.INSTANCE.getExecutor().execute(() -> handlePermissionRequest(activity, permission, callback, titleRes, messageRes, cancelRes, okRes, msg, useFragment, fragment, requestCode));
               return true;
            }
         }
      } catch (Exception e) {
         // 检查失败时按无需申请处理
      }
      return false;
   }

   // Called instead of the denied AlertDialog when a caller supplies one.
   public interface PermissionCallback {
      void onPermissionDenied();
   }

   /** Asks for the picture (storage) permission when it is missing; true while that request is pending. */
   public static boolean checkAndRequest(Activity activity, int requestCode) {
      return requestIfMissing(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE", requestCode);
   }

   /** Whether a camera photo needs the storage permission too (before Android 10 it is written to shared storage). */
   public static boolean needsStorageCheck() {
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
   }

   /** Asks for the camera permission when it is missing; true while that request is pending. */
   public static boolean checkAndRequestCamera(Activity activity, int requestCode) {
      return requestIfMissing(activity, "android.permission.CAMERA", requestCode);
   }

   // Unlike hasPermission, this asks checkSelfPermission directly without consulting
   // RuntimePermissionChecker. When it returns true, the result arrives in the activity's
   // onRequestPermissionsResult with requestCode.
   private static boolean requestIfMissing(Activity activity, String permission, int requestCode) {
      if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
         return false;
      }
      ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
      return true;
   }
}
