package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ScheduleOperateHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ArrayUtil
import com.calsavik.calendartime.ClassLogoRegistry
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.widget.WeightFlowLayout
import com.calsavik.calendartime.MediaAddTracker
import com.calsavik.calendartime.ImageCompressor
import com.calsavik.calendartime.ImageDeleteListener
import com.calsavik.calendartime.ImageClickListener
import com.calsavik.calendartime.ImageTarget
import com.calsavik.calendartime.ImageTransition
import com.calsavik.calendartime.PhotoSourceListener
import com.calsavik.calendartime.ImageActionListener
import com.calsavik.calendartime.ShareHelper
import com.calsavik.calendartime.ImageActionDialog
import com.calsavik.calendartime.OnTagSelectedListener
import com.calsavik.calendartime.OnDestroyListener
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.MapUtil
import java.io.File

class UncomingScheduleEditFragment {
    /**
     * A null task is allowed, and then destroy does nothing.
     */
    private class DestroyCallbackListener(callback: ScheduleOperateHelper.Task?) : OnDestroyListener {
        private val callback: ScheduleOperateHelper.Task? = callback
        override fun onDestroy() {
            callback?.cancel()
        }
    }

    private class PhotoFileCallback(val fragment: UncomingScheduleEditFragment) : ImageCompressor.Callback() {
        override fun onSuccess(file: File?) {
            // A null result is treated as a failure so the click guard is still reset.
            if (file != null) {
                MediaAddTracker.onImagesAdded(1)
                fragment.onImagesReady(ArrayUtil.asList(file.absolutePath))
            } else {
                onError(null)
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            // The click guard is reset on every failure so the user can pick another photo.
            LoadingHelper.reset()
        }
    }

    private class ImageRemoveListener(fragment: UncomingScheduleEditFragment) : ImageDeleteListener() {
        private val fragment: UncomingScheduleEditFragment = fragment
        override fun onDelete(activity: Activity?, iv: View?, url: String?) {
            url?.let {
                val media: ScheduleMediaModel? =
                    fragment.mediaList.firstOrNull { it.serverUrl == url }
                // The flow layout's children are in the same order as mediaList, so the view index
                // is taken from the list before the model is removed from it.
                if (media != null) {
                    (fragment.findCachedViewById(R.id.scheduleImgLayout) as WeightFlowLayout).removeViewAt(
                        fragment.mediaList.indexOf(
                            media
                        )
                    )
                    // Removal must come after removeViewAt, or indexOf would return -1 for the
                    // media just removed.
                    fragment.mediaList.remove(media)
                    // addTime serves as the media id; a null addTime is dropped from the list
                    // without being recorded as deleted.
                    val id = media.addTime?.toLong()
                    // Each id is recorded once, even if the same delete fires again.
                    if (id != null && !fragment.deletedMediaIds.contains(id)) {
                        fragment.deletedMediaIds.add(id)
                    }
                    // An empty list adds no images and only refreshes the layout after the
                    // removal.
                    fragment.updateImageLayout(ArrayList())
                }
            }
        }
    }

    private class ImagePreviewListener(private val fragment: UncomingScheduleEditFragment) : ImageClickListener() {
        override fun onClick(activity: Activity?, iv: View?, url: String?) {
            // A preview opens only when both a URL and an Activity are present.
            url?.let {
                activity?.let {
                    fragment.showImage(it, url)
                }
            }
        }

    }

    private class CameraPermissionCallback(private val fragment: UncomingScheduleEditFragment) : PhotoSourceListener {
        override fun onAlbum() {
            // A true result means a permission request is still pending, so the album opens only
            // when access is already granted.
            if (!PermissionHelper.checkAndRequest(fragment.context as Activity, 7)) {
                try {
                    fragment.openAlbum()
                } catch (e: Exception) {
                }
            }
        }

        override fun onCamera() {
            // The camera also stays closed once the permission has been rejected, so no capture
            // starts without access.
            if (!PermissionHelper.checkAndRequest(
                    fragment.context as Activity,
                    6
                ) && !PermissionHelper.checkRejected(fragment.context as Activity, 6)
            ) {
                ColorUtils.takePhoto(
                    fragment.requireActivity(),
                    fragment.getSaveDir(),
                    "schedule_camera.png",
                    fragment.cameraRequestCode
                )
            }
        }

    }

    private class BitmapDialogTarget(
        private val activity: Activity,
        private val fragment: UncomingScheduleEditFragment
    ) : ImageTarget<Bitmap>() {
        override fun onLoaded(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
            ImageActionDialog(
                activity,
                BitmapDialogActions(
                    fragment,
                    activity,
                    resource
                )
            ).show()
        }

        private class BitmapDialogActions(
            private val fragment: UncomingScheduleEditFragment,
            private val activity: Activity,
            private val s: Bitmap
        ) : ImageActionListener {
            override fun onSave() {
                // Saving needs the storage permission first
                if (PermissionHelper.checkAndRequest(fragment.context as Activity, 4)) {
                    return
                }
                // Saving runs through TaskExecutor rather than directly inside the dialog
                // callback.
                ThreadUtils.runInBackground {
                    fragment.onBitmapReady(activity, this.s)
                }
            }

            /**
             * Both share actions also run through TaskExecutor and use the bitmap the dialog was
             * opened with.
             */
            override fun onShareToChat() {
                ThreadUtils.runOnUiThread { ShareHelper.shareToChat(fragment.context, s) }
            }

            override fun onShareToMoments() {
                ThreadUtils.runOnUiThread { ShareHelper.shareToMoments(fragment.context, s) }
            }
        }
    }

    private class TagSelectListener(private val fragment: UncomingScheduleEditFragment) :
        OnTagSelectedListener {
        /**
         * classLogo and addTime must be non-null; the !! calls throw before the schedule is
         * changed if either is missing.
         */
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            fragment.tagDialog?.dismiss()

            (fragment.findCachedViewById(R.id.iv_schedule_add_status) as ImageView).setImageResource(
                MapUtil.getValue(ClassLogoRegistry.logoIcons(), tag.classLogo!!)
            )

            (fragment.findCachedViewById(R.id.tv_schedule_add_status) as TextView).text = tag.className


            fragment.setClassName2(tag.addTime!!)
            // The schedule stores the tag's addTime, not its display name, as its className.
            fragment.schedule.className = tag.addTime
            fragment.setMonthBackground(
                ClassLogoRegistry.logoBackgrounds()[tag.classLogo!!]
            )
            // The background is reapplied only when one is already set, so the new month
            // background takes effect.
            fragment.background?.let {
                fragment.setBackground(it)
            }
        }
    }

    private class MediaPathCollector(
        private val paths: MutableList<String>,
        private val counter: RefHolders.IntRef,
        private val targets: RefHolders.Holder<List<Uri>>,
        private val fragment: UncomingScheduleEditFragment
    ) : ImageCompressor.Callback() {
        override fun onSuccess(t: File?) {
            t?.let {
                paths.add(it.absolutePath)
            }
        }

        /**
         * Failed images still count toward completion, so counter reaches the selection size even
         * when some produce no file; paths holds only the successful ones.
         */
        override fun onComplete(total: Int) {
            counter.value++
            // Once every selected image has been handled, pass on the collected paths
            if (counter.value == targets.value.size) {
                MediaAddTracker.onImagesAdded(counter.value)
                fragment.onImagesReady(paths)
            }
        }
    }

    private class TagSelectListenerAlt(private val fragment: UncomingScheduleEditFragment) :
        OnTagSelectedListener {
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            fragment.tagDialog?.dismiss()

            (fragment.findCachedViewById(R.id.iv_schedule_add_status) as ImageView).setImageResource(
                MapUtil.getValue(ClassLogoRegistry.logoIcons(), tag.classLogo!!)
            )

            (fragment.findCachedViewById(R.id.tv_schedule_add_status) as TextView).text = tag.className


            fragment.setClassName2(tag.addTime!!)
            fragment.schedule.className = tag.addTime
            fragment.setMonthBackground(
                ClassLogoRegistry.logoBackgrounds()[tag.classLogo!!]
            )
            fragment.background?.let {
                fragment.setBackground(it)
            }
        }
    }

    /**
     * The loaded bitmap goes into the ivImg child of the given view, which must contain that id.
     */
    private class BitmapImageTarget(private val view: View) : ImageTarget<Bitmap>() {
        override fun onLoaded(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
            view.findViewById<ImageView>(R.id.ivImg).setImageBitmap(resource)
        }
    }
}
