/*
 * Puts the fragment's gallery and camera actions behind PermissionHelper checks; any check that
 * returns true ends the action before anything opens.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.util.Log
import com.calsavik.calendartime.CameraActionListener
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.takePhotoWithCamera
import com.calsavik.calendartime.utils.ImagePickHelper

internal class CameraPermissionCallback(private val fragment: EnterScheduleFragment) : CameraActionListener {
    override fun onGalleryClick() {
        // The permission check with 7 runs only when the native picker is not available.
        if (!ImagePickHelper.isNativePickerAvailable() &&
            PermissionHelper.checkAndRequest(fragment.context as Activity, 7)) return
        // Any exception from opening the gallery is logged.
        try {
            fragment.openGallery()
        } catch (e: Exception) {
            Log.e("CameraPermissionCallback", "Failed to open gallery", e)
        }
    }

    override fun onCameraClick() {
        // Storage is checked first when needed, then the camera, both with 6; the capture starts
        // only if neither check returns true.
        if (PermissionHelper.needsStorageCheck() &&
            PermissionHelper.checkAndRequest(fragment.context as Activity, 6)) return
        if (PermissionHelper.checkAndRequestCamera(
                fragment.context as Activity, 6
            )) return
        fragment.requireActivity().takePhotoWithCamera(fragment.cameraOutputDir(), "schedule_camera.png", fragment.cameraRequestCode())
    }
}
