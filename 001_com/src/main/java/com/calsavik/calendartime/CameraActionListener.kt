package com.calsavik.calendartime

/** The picture source chosen in the editor: album or camera. */
interface CameraActionListener {
    fun onGalleryClick()
    fun onCameraClick()
}
