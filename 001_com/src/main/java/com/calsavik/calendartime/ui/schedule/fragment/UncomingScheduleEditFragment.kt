/*
 * Edits one to-do: it loads the to-do and its pictures by the "addTime" argument on a background
 * thread, fills the form, and lets the user change the time, tag and pictures before saving.
 * Pictures come from album or camera results in onActivityResult and pass through FileProcessor.
 * onImagesReady then uploads each file in turn, and updateImageLayout rebuilds the tile grid from
 * mediaList. Removing a tile drops its model from mediaList and queues its addTime in
 * deletedMediaIds. save writes the to-do first and only after that success applies the queued
 * deletions and stores models that have no addTime.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.util.Log
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ScheduleOperateHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.widget.WeightFlowLayout
import com.calsavik.calendartime.ProgressHelper
import com.calsavik.calendartime.FileProcessor
import cc.shinichi.library.MediaPreviewCallback
import com.calsavik.calendartime.UrlClickCallback
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calsavik.calendartime.CameraActionListener
import com.calsavik.calendartime.BitmapOptionsCallback
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.BitmapDialog
import com.calsavik.calendartime.DestroyCallback
import com.calsavik.calendartime.PermissionHelper
import java.io.File
import java.util.Date
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.ScheduleTagListener
import com.calsavik.calendartime.TagSelectDialog
import com.calsavik.calendartime.TimeSelectCallback
import com.calsavik.calendartime.TimeSelectDialog
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentUncomingScheduleEditBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.ImagePickHelper

class UncomingScheduleEditFragment : BaseFragment() {
    /**
     * Cancels the held task when destroyed; with a null task, onDestroy does nothing.
     */
    private class DestroyCallbackListener(callback: ScheduleOperateHelper.Task?) : DestroyCallback {
        private val callback: ScheduleOperateHelper.Task? = callback
        override fun onDestroy() {
            callback?.cancel()
        }
    }

    /**
     * Handles the single camera shot; a null file goes to onError, so the loading indicator is
     * reset just as on a real failure.
     */
    private class PhotoFileCallback(val fragment: UncomingScheduleEditFragment) : FileProcessor.FileResultCallback() {
        override fun onFileReady(file: File?) {
            if (file != null) {
                // Progress is set to 1 because a camera result is always exactly one file.
                ProgressHelper.setProgress(1)
                fragment.onImagesReady(listOf(file.absolutePath))
            } else {
                onError(null)
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            LoadingHelper.reset()
        }
    }

    private class ImageRemoveListener(fragment: UncomingScheduleEditFragment) : MediaPreviewCallback() {
        private val fragment: UncomingScheduleEditFragment = fragment
        /**
         * Looks up the first model whose serverUrl equals the removed url; urls matching no model
         * leave everything untouched.
         */
        override fun onImageRemoved(activity: Activity?, iv: View?, url: String?) {
            url?.let {
                val media: ScheduleMediaModel? =
                    fragment.mediaList.firstOrNull { it.serverUrl == url }
                if (media != null) {
                    (fragment.findCachedViewById(R.id.scheduleImgLayout) as WeightFlowLayout).removeViewAt(
                        fragment.mediaList.indexOf(
                            media
                        )
                    )
                    fragment.mediaList.remove(media)
                    // Only stored pictures have an addTime; a freshly added one has null, so
                    // nothing is queued and save simply never inserts it. The contains check keeps
                    // each id queued once.
                    val id = media.addTime?.toLong()
                    if (id != null && !fragment.deletedMediaIds.contains(id)) {
                        fragment.deletedMediaIds.add(id)
                    }
                    // An empty list adds no models and just rebuilds the grid from the shortened
                    // mediaList.
                    fragment.updateImageLayout(ArrayList())
                }
            }
        }
    }

    private class ImagePreviewListener(private val fragment: UncomingScheduleEditFragment) : UrlClickCallback() {
        /**
         * Both url and activity must be non-null; otherwise the click is ignored.
         */
        override fun onUrlClick(activity: Activity?, iv: View?, url: String?) {
            url?.let {
                activity?.let {
                    fragment.showImage(it, url)
                }
            }
        }

    }

    private class CameraPermissionCallback(private val fragment: UncomingScheduleEditFragment) : CameraActionListener {
        /**
         * The album opens only when checkAndRequest returns false; any exception thrown while
         * opening it is logged and shown as a short toast.
         */
        override fun onGalleryClick() {
            if (!PermissionHelper.checkAndRequest(fragment.context as Activity, 7)) {
                try {
                    fragment.openAlbum()
                } catch (e: Exception) {
                    Log.e("UncomingScheduleEdit", "openAlbum", e)
                    fragment.context?.let {
                        Toast.makeText(it, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        override fun onCameraClick() {
            // Both permission checks must return false; because of short-circuiting, the camera
            // check runs only after the first one returns false.
            if (!PermissionHelper.checkAndRequest(
                    fragment.context as Activity,
                    6
                ) && !PermissionHelper.checkAndRequestCamera(fragment.context as Activity, 6)
            ) {
                // The photo is written to getSaveDir()/schedule_camera.png, the same path
                // onActivityResult reads back for REQUEST_CAMERA.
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
    ) : CustomTarget<Bitmap>() {
        /**
         * Once Glide delivers the bitmap, a BitmapDialog opens with actions bound to that exact
         * bitmap.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            BitmapDialog(
                activity,
                BitmapDialogActions(
                    fragment,
                    activity,
                    resource
                )
            ).show()
        }

        /**
         * The bitmap is handed to the dialog and not kept here, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        private class BitmapDialogActions(
            private val fragment: UncomingScheduleEditFragment,
            private val activity: Activity,
            private val bitmap: Bitmap
        ) : BitmapOptionsCallback {
            override fun onPreview() {
                // Saving needs the storage permission first
                if (PermissionHelper.checkAndRequest(fragment.context as Activity, 4)) {
                    return
                }
                // onBitmapReady writes to the album, so it runs off the UI thread.
                ThreadUtils.runInBackground {
                    fragment.onBitmapReady(activity, this.bitmap)
                }
            }

            override fun onSaveLocal() {
                // Sharing touches UI, so it is posted to the UI thread even when called from
                // elsewhere.
                ThreadUtils.runOnUiThread { ShareUtils.shareImageToWeixin(activity, bitmap) }
            }

            override fun onSaveSystem() {
                ThreadUtils.runOnUiThread { ShareUtils.shareImageToCircle(activity, bitmap) }
            }
        }
    }

    private class TagSelectListener(private val fragment: UncomingScheduleEditFragment) :
        com.calsavik.calendartime.TagSelectListener {
        /**
         * Applies a chosen tag: icon, label, the stored tag id (the tag's addTime), and the tag's
         * month background. getValue and the !! calls throw if classLogo is null or missing from
         * classLogoIcons.
         */
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            fragment.tagDialog?.dismiss()

            (fragment.findCachedViewById(R.id.iv_schedule_add_status) as ImageView).setImageResource(
                TagLogoRepository.classLogoIcons.getValue(tag.classLogo!!)
            )

            (fragment.findCachedViewById(R.id.tv_schedule_add_status) as TextView).text = tag.className


            // tagName is passed to the next TagSelectDialog as its preselected value.
            fragment.setClassName2(tag.addTime!!)
            fragment.schedule.className = tag.addTime
            // Indexing with [] yields null for a logo with no background entry, and that null is
            // stored as the to-do's monthBackground.
            fragment.setMonthBackground(
                TagLogoRepository.classLogoBackgrounds[tag.classLogo!!]
            )
            // The background is created when none is set yet and then reapplied, so the new month
            // background takes effect.
            val bg = fragment.background ?: GradientDrawable().also { fragment.tint = it }
            // setBackground re-colors the drawable from the just-stored monthBackground.
            fragment.setBackground(bg)
        }
    }

    private class MediaPathCollector(
        private val paths: MutableList<String>,
        private val counter: RefHolders.IntRef,
        private val targets: RefHolders.Holder<List<Uri>>,
        private val fragment: UncomingScheduleEditFragment
    ) : FileProcessor.FileResultCallback() {
        /**
         * Null files add no path but still count once onProgress reports them.
         */
        override fun onFileReady(t: File?) {
            t?.let {
                paths.add(it.absolutePath)
            }
        }

        override fun onProgress(total: Int) {
            // The count advances on onProgress, not onFileReady. With three URIs where one yields
            // a null file, the third progress call hands on a list of two paths.
            counter.value++
            // Once every selected image has been handled, pass on the collected paths
            if (counter.value == targets.value.size) {
                ProgressHelper.setProgress(counter.value)
                fragment.onImagesReady(paths)
            }
        }
    }

    private class TagSelectListenerAlt(private val fragment: UncomingScheduleEditFragment) :
        com.calsavik.calendartime.TagSelectListener {
        /**
         * Same as TagSelectListener, except the background is reapplied only when a tint already
         * exists; none is ever created here.
         */
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            fragment.tagDialog?.dismiss()

            (fragment.findCachedViewById(R.id.iv_schedule_add_status) as ImageView).setImageResource(
                TagLogoRepository.classLogoIcons.getValue(tag.classLogo!!)
            )

            (fragment.findCachedViewById(R.id.tv_schedule_add_status) as TextView).text = tag.className


            fragment.setClassName2(tag.addTime!!)
            fragment.schedule.className = tag.addTime
            fragment.setMonthBackground(
                TagLogoRepository.classLogoBackgrounds[tag.classLogo!!]
            )
            fragment.background?.let {
                fragment.setBackground(it)
            }
        }
    }

    private class BitmapImageTarget(private val view: View) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Fills the tile's ivImg with the loaded bitmap; the tile must contain that view id.
            view.findViewById<ImageView>(R.id.ivImg).setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    // The page: a to-do (tb_uncoming_scheduler) loaded by its addTime, with its title, note, time, tag and pictures
    // (tb_schedule_media); "add" saves it through UncomingScheduleDao.
    private lateinit var binding: FragmentUncomingScheduleEditBinding
    /**
     * Both DAOs are created lazily, on first use inside the background load in onViewCreated.
     */
    private val uncomingDao by lazy { DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java) }
    private val mediaDao by lazy { DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java) }
    /**
     * Replaced by the stored model when one is found; otherwise stays a new, empty to-do.
     */
    var schedule = UncomingScheduleModel()
    /**
     * Tile order follows this list. It mixes stored pictures (addTime set) and new uploads
     * (addTime null).
     */
    val mediaList = mutableListOf<ScheduleMediaModel>()
    val deletedMediaIds = mutableListOf<Long>()
    var tagDialog: TagSelectDialog? = null
    /**
     * Holds the tag's addTime, not its display name; it comes from schedule.className or from
     * setClassName2.
     */
    private var tagName = ""
    /** The tint behind the tag icon, made once the to-do has a month background. */
    private var tint: GradientDrawable? = null
    val background get() = tint
    val cameraRequestCode = REQUEST_CAMERA

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUncomingScheduleEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivScheduleClose.setOnClickListener { activity?.finish() }
        binding.tvScheduleAdd.setOnClickListener { save() }
        binding.llScheduleTime.setOnClickListener { showTimeDialog() }
        binding.llScheduleAddStatus.setOnClickListener { showTagDialog() }
        // A missing argument gives 0; findByAddTime still runs with 0, but the media query is
        // skipped.
        val addTime = arguments?.getLong("addTime", 0L) ?: 0L
        ThreadUtils.runInBackground {
            uncomingDao.findByAddTime(addTime)?.let { schedule = it }
            if (addTime != 0L) mediaList.addAll(mediaDao.queryByScheduleId(addTime))
            // The load may finish after the fragment is detached, so binding is touched only while
            // isAdded.
            ThreadUtils.runOnUiThread { if (isAdded) show() }
        }
    }

    private fun show() {
        binding.etScheduleTitle.setText(schedule.listingContent)
        binding.etScheduleAddWord.setText(schedule.listingNote)
        showTime()
        // Seeds the tag dialog's preselection with the stored tag id.
        tagName = schedule.className ?: ""
        // This tag query runs on the UI thread; the label is set only when a tag's addTime equals
        // the to-do's className.
        DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java).allTags()
            .firstOrNull { it.addTime == schedule.className }?.let { binding.tvScheduleAddStatus.text = it.className }
        // A tint is created only for a to-do that already has a month background, so a to-do
        // without one shows no colored background.
        if (schedule.monthBackground != null) tint = GradientDrawable().also { setBackground(it) }
        updateImageLayout(ArrayList())
    }

    private fun showTime() {
        // Shows an empty label when no begin time is set.
        binding.tvScheduleAddTime.text = schedule.beginTime?.let { TimeUtils.formatTime(it, "yyyy-MM-dd HH:mm") } ?: ""
    }

    private fun showTimeDialog() {
        val act = activity ?: return
        TimeSelectDialog(act).apply {
            setCallback(object : TimeSelectCallback {
                override fun onTimeConfirm(startDate: Date?, endDate: Date?, allDay: Boolean, isEdited: Boolean, toUncoming: Boolean, isConfirm: Boolean) {
                    schedule.beginTime = startDate?.time
                    // A missing end date falls back to the start, so a single-date pick gives
                    // equal begin and end times.
                    schedule.endTime = (endDate ?: startDate)?.time
                    schedule.allDay = if (allDay) 1 else 0
                    showTime()
                }
            })
            show()
            val begin = schedule.beginTime ?: System.currentTimeMillis()
            // Initial values are applied after show(). The begin time defaults to now and the end
            // to the begin time; allDay counts only when stored as 1.
            applyInitialTimes(begin, begin, schedule.endTime ?: begin, schedule.endTime ?: begin, schedule.allDay == 1)
        }
    }

    private fun showTagDialog() {
        val act = activity ?: return
        val listener = TagSelectListener(this)
        // The dialog is kept in tagDialog because the selection listener dismisses it through the
        // fragment.
        tagDialog = TagSelectDialog(act, tagName).apply {
            setCallback(object : ScheduleTagListener {
                override fun onTagSelected(tagType: ScheduleTagTypeModel) = listener.onTagSelected(tagType)
                override fun onCancel() {}
                override fun onDismiss() {}
                override fun onScheduleSaved(isEdit: Boolean, title: String?, content: String?, tagId: String?, tagName: String?) {}
            })
            show()
        }
    }

    /** Saves the to-do with the page's title and note, then its added and removed pictures. */
    private fun save() {
        // Field text is read on the UI thread before the background write.
        schedule.listingContent = binding.etScheduleTitle.text.toString()
        schedule.listingNote = binding.etScheduleAddWord.text.toString()
        ThreadUtils.runInBackground {
            // A result of 0 or less stops here: no picture changes are applied and the page stays
            // open.
            if (uncomingDao.saveSchedule(schedule) <= 0) return@runInBackground
            deletedMediaIds.forEach { mediaDao.deleteByAddTime(it) }
            mediaList.filter { it.addTime == null }.forEach {
                // New pictures are linked through schedule.addTime as it stands after saveSchedule
                // returns.
                it.listingAddTime = schedule.addTime
                mediaDao.saveModel(it)
            }
            ThreadUtils.runOnUiThread { activity?.finish() }
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun setClassName2(addTime: String) {
        tagName = addTime
    }

    fun setMonthBackground(name: String?) {
        schedule.monthBackground = name
    }

    /** Tints [drawable] with the to-do's month background and shows it behind the tag icon. */
    fun setBackground(drawable: GradientDrawable) {
        // A null or unknown monthBackground leaves the drawable's color unchanged but still
        // installs it.
        TagLogoRepository.monthBgColorResIds[schedule.monthBackground]?.let { drawable.setColor(ContextCompat.getColor(requireContext(), it)) }
        binding.ivSelectBg.background = drawable
    }

    /** Shows a tile for each picture of the to-do, then one per path of [paths] (added, not uploaded yet), then the "add" tile. */
    fun updateImageLayout(paths: List<String>) {
        // New models get sortNum equal to the list size before each add: with 2 stored pictures
        // and 2 paths, they get 2 and 3.
        paths.forEach { mediaList.add(ScheduleMediaModel(serverUrl = it, delState = DeleteState.DEFAULT.value, sortNum = mediaList.size)) }
        val layout = binding.scheduleImgLayout
        layout.removeAllViews()
        // Each tile is 80dp in pixels; at density 2.75 that is 220 px.
        val size = (resources.displayMetrics.density * 80).toInt()
        mediaList.forEach { m ->
            val url = m.serverUrl ?: return@forEach
            // Paths starting with "/" are local files and load directly; anything else is treated
            // as a store key and prefixed with bucketUrl.
            val src = if (url.startsWith("/")) url else OssUtil.INSTANCE.bucketUrl + url
            val tile = SchedulePictures.tile(this, url, src, ImageRemoveListener(this), ImagePreviewListener(this))
            layout.addView(tile, ViewGroup.MarginLayoutParams(size, size))
            Glide.with(this).asBitmap().load(src).into(BitmapImageTarget(tile))
        }
        // The "add" tile is always appended last, after every picture tile.
        layout.addView(ImageView(requireContext()).apply {
            setImageResource(R.drawable.homeui_touchadd_normal)
            setOnClickListener { showPhotoSource() }
        }, ViewGroup.MarginLayoutParams(size, size))
    }

    private fun showPhotoSource() {
        val act = activity ?: return
        SchedulePictures.showSourceDialog(act, CameraPermissionCallback(this))
    }

    fun openAlbum() {
        ImagePickHelper.pickFromActivity(requireActivity(), 9, REQUEST_ALBUM)
    }

    fun getSaveDir(): String = SchedulePictures.cameraDir(requireContext())

    fun showImage(activity: Activity, url: String) {
        // The url is loaded exactly as given, with no bucketUrl prefix added here.
        Glide.with(activity).asBitmap().load(url).into(BitmapDialogTarget(activity, this))
    }

    /** Saves a picture's bitmap to the phone's album. */
    fun onBitmapReady(activity: Activity, bitmap: Bitmap) = SchedulePictures.saveToAlbum(activity, bitmap, "todo")

    /** Uploads the compressed pictures to the picture store one by one; each stored key becomes a tile. */
    fun onImagesReady(paths: List<String>) {
        val keys = mutableListOf<String>()
        // Uploads run one after another: each result starts the next index. A failure skips that
        // file, so with three paths and the second failing, two keys reach the grid.
        fun next(i: Int) {
            if (i == paths.size) {
                // Runs on the UI thread whatever thread reported the last upload. An empty path
                // list reaches this at once and just rebuilds the grid.
                ThreadUtils.runOnUiThread { LoadingHelper.reset(); if (isAdded) updateImageLayout(keys) }
                return
            }
            SchedulePictures.upload(paths[i], object : OssUtil.UploadListener {
                override fun complate(picPath: String) { keys.add(picPath); next(i + 1) }
                override fun failed(string: String) = next(i + 1)
            })
        }
        next(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and so is a result arriving after detach.
        if (resultCode != Activity.RESULT_OK) return
        val ctx = context ?: return
        when (requestCode) {
            REQUEST_ALBUM -> {
                val uris = ImagePickHelper.getPickedUris(data)
                // A fresh collector per result keeps the path list and count from leaking between
                // picks.
                if (uris.isNotEmpty()) FileProcessor.processAll(ctx, uris,
                    MediaPathCollector(mutableListOf(), RefHolders.IntRef(0), RefHolders.Holder(uris), this))
            }
            REQUEST_CAMERA -> FileProcessor.process(ctx, Uri.fromFile(File(getSaveDir(), "schedule_camera.png")), PhotoFileCallback(this))
        }
    }

    companion object {
        /**
         * Private codes that tell album and camera results apart in onActivityResult.
         */
        private const val REQUEST_ALBUM = 0x1301
        private const val REQUEST_CAMERA = 0x1302
    }
}
