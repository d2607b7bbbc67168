package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.MediaPreviewCallback
import com.calsavik.calendartime.CameraActionListener
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UrlClickCallback
import java.io.File

/** The picture steps the schedule editor (EnterScheduleFragment) and the to-do edit page (UncomingScheduleEditFragment) share. */
internal object SchedulePictures {

    /** The "add picture" tile's choice: album or camera. */
    fun showSourceDialog(act: Activity, source: CameraActionListener): Dialog =
        AlertDialog.Builder(act).setItems(arrayOf(act.getString(R.string.text_pick_album), act.getString(R.string.text_pick_camera))) { d, which ->
            d.dismiss()
            if (which == 0) source.onGalleryClick() else source.onCameraClick()
        }.show()

    /** Where the camera writes its picture. */
    fun cameraDir(context: Context): String = File(context.filesDir, "camera").absolutePath

    /** A picture tile: a tap previews [url] (its delete button tells [onDelete]), a long press hands [shownUrl] to [onLongPress]. */
    fun tile(fragment: Fragment, url: String, shownUrl: String, onDelete: MediaPreviewCallback, onLongPress: UrlClickCallback): ImageView =
        ImageView(fragment.requireContext()).apply {
            id = R.id.ivImg
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { v ->
                ImagePreview.getInstance().setContext(v.context).setIndex(0).setShowDeleteButton(true).setShowCloseButton(true)
                    .setDeleteClickListener(onDelete).setImage(url).start()
            }
            setOnLongClickListener { v -> onLongPress.onUrlClick(fragment.activity, v, shownUrl); true }
        }

    /** Uploads the picture file at [path] to the picture store under a new "schedule/" key. */
    fun upload(path: String, listener: OssUtil.UploadListener) {
        OssUtil.uploadObjectDefault(OssUtil.INSTANCE, "schedule/${System.currentTimeMillis()}_${File(path).name}", path, listener, null, null, 24, null)
    }

    /** Saves a picture's bitmap to the phone's album as "<prefix>_<time>.jpg". */
    fun saveToAlbum(activity: Activity, bitmap: Bitmap, prefix: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${prefix}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
