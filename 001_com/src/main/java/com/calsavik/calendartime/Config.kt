package com.calsavik.calendartime

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout

/** Regional look of the picture-share popup (Internationalization); the mainland version keeps the popup's own button row. */
open class Config {
    open fun buildPopupContent(
        pictureBitmap: Bitmap,
        rootView: View,
        parentView: LinearLayout,
        container: LinearLayout,
        onSavePicture: () -> Unit,
        onClose: () -> Unit
    ) {
    }
}
