/*
 * Shows a saved diary read-only and pushes any locally stored cover or inline images to the server
 * in the background. onViewCreated gets the DAOs, moves the title into the rich view, then loads
 * the diary either by the "addTime" argument or from ModelStore, and renders its cover,
 * background, title, time, font and JSON content. Each local image goes through uploadLocalFile to
 * a worker thread, which uploads it and saves a media record. It then posts handleUploadResult to
 * the UI thread, which swaps in the remote path and sets contentChanged. saveContent writes the
 * swapped paths back to the diary only when that flag is set.
 */
package com.calsavik.calendartime.ui.diary

import com.calsavik.calendartime.app.AppConstants
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DatabaseManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ActivityHolder
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.FragmentHolder
import com.calsavik.calendartime.ForeignTable
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.ModelStore
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperImageView
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperTextView
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import org.json.JSONArray
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class PreviewDiaryFragment : BaseFragment() {
    companion object {
        /**
         * Loads the path as a bitmap into the image view, with the same failure drawable as
         * placeholder and as error image.
         */
        private fun loadImageInto(fragment: PreviewDiaryFragment, path: String?, target: HyperImageView, position: Int) {
            Glide.with(fragment.requireActivity())
                .asBitmap()
                .load(path)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(BitmapImageViewTarget(target))
        }

        /**
         * Opens the diary editor in a ContainerActivity with no arguments.
         */
        private fun openEditor(fragment: PreviewDiaryFragment, view: View) {
            ContainerActivity.startFragment(fragment.activity, CreateDiaryFragment::class.java, null)
        }

        // Uploads a local file and records every returned server URL as diary media
        private fun downloadAndSaveMedia(localPath: String, fragment: PreviewDiaryFragment, attachmentType: String) {
            // Runs on a background thread, started by uploadLocalFile; with no access token it
            // returns before uploading.
            val token = UserManager.apiService.getUserToken()?.access_token ?: return
            val files = listOf(localPath)
            val result = ZhttpIntegral.uploadScheduleImg(
                AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token, files
            )
            // The upload result is a pair: the failed answer's body, and on success a JSON array
            // string of remote paths. A failure or an empty body records nothing.
            if (result.second.isNullOrEmpty()) return

            val jsonArray = JSONArray(result.second)
            // The range includes length(), so the last pass reads one past the end, where
            // optString gives an empty string that the next check skips.
            for (i in 0..jsonArray.length()) {
                val remotePath = jsonArray.optString(i)
                if (remotePath.isEmpty()) continue
                // The path swap is posted to the UI thread because it touches views; the media
                // record is saved here on the worker thread.
                ThreadUtils.runOnUiThread {
                    handleUploadResult(attachmentType, fragment, remotePath, localPath)
                }
                Thread.sleep(100L)
                val mediaModel = ScheduleMediaModel()
                mediaModel.addTime = System.currentTimeMillis()
                mediaModel.foreignTableInt = ForeignTable.DIARY.code()
                // Links the record to this diary through the diary's addTime, the same key
                // loadDiaryContent uses to look it up.
                mediaModel.listingAddTime = fragment.diaryContent.addTime
                mediaModel.serverUrl = remotePath
                mediaModel.useType = attachmentType
                mediaModel.updateTime = TimeUtils.currentTimeMillis()
                fragment.mMediaDao.saveModel(mediaModel)
            }
        }

        /**
         * A "cover" result only replaces coverPath; a "content" result replaces the local path
         * inside the rich view. If the view is already gone, requireView throws and the swap is
         * dropped silently. Either way contentChanged is set, so the next saveContent persists the
         * remote paths.
         */
        private fun handleUploadResult(attachmentType: String, fragment: PreviewDiaryFragment, remotePath: String, localPath: String) {
            if (attachmentType == "cover") {
                fragment.coverPath = remotePath
            }
            if (attachmentType == "content") {
                try {
                    val rich = fragment.requireView().findViewById<HyperTextView>(R.id.mRichContent)
                    rich.replaceImagePath(remotePath, localPath)
                } catch (ignored: Exception) {}
            }
            fragment.contentChanged = true
        }
    }

    lateinit var diaryContent: DiaryContentModel
    lateinit var mDiaryDao: DiaryDao
    lateinit var mMediaDao: ScheduleMediaDao
    /**
     * Index 0 is plain white and the rest are the numbered diary backgrounds; diaryBg indexes this
     * list.
     */
    var backgroundResIds = listOf(
        R.color.white,
        R.mipmap.diary_bg1,
        R.mipmap.diary_bg2,
        R.mipmap.diary_bg3,
        R.mipmap.diary_bg4,
        R.mipmap.diary_bg5,
        R.mipmap.diary_bg6,
        R.mipmap.diary_bg7,
    )
    lateinit var mRichTitleTmp: TextView
    var fontPaths = listOf("fonts/站酷快乐体2016修订版.ttf")
    var backgroundColors = listOf(
        intArrayOf(-13421773, -13421773),
        intArrayOf(-6184543, -6184543),
        intArrayOf(-46004, -46004),
        intArrayOf(-30381, -30381),
        intArrayOf(-17398, -17398),
        intArrayOf(-12995014, -12995014),
        intArrayOf(-14436181, -14436181),
        intArrayOf(-16733726, -16733726),
        intArrayOf(-7770883, -7770883)
    )
    /**
     * Set only by handleUploadResult and cleared by saveContent; it decides whether saveContent
     * rewrites the diary at all.
     */
    var contentChanged = false
    /**
     * Starts as the diary's stored cover and is replaced by the remote URL once a local cover
     * upload succeeds.
     */
    var coverPath = ""

    fun createTypeface(fontsPath: String): Typeface {
        val assets = context?.assets
        return Typeface.createFromAsset(assets, fontsPath)
    }

    /**
     * Must run before loadDiaryContent, because it assigns the lateinit mRichTitleTmp that
     * loadDiaryContent reads.
     */
    fun setupViews() {
        ActivityHolder.activity = activity
        FragmentHolder.activity = activity

        // Move the title view to the top of the rich content container
        mRichTitleTmp = requireView().findViewById(R.id.mRichTitle)
        val parent = mRichTitleTmp.parent as ViewGroup
        val mParent = parent
        mParent.removeView(mRichTitleTmp)
        val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
        val richParent = rich.viewContent
        // Index 0 places the title ahead of every block that renderContent adds later.
        richParent.addView(mRichTitleTmp, 0)
        val bg = requireView().findViewById<ImageView>(R.id.mCoverBg)
        val params = bg.layoutParams
        params.width = DimenUtils.getScreenWidth()
        // Keeps the cover at a 270:113 ratio with integer division, e.g. a 1080 px wide screen
        // gives 1080*113/270 = 452 px.
        params.height = params.width * 113 / 270
        bg.setLayoutParams(params)
        registerImageLoader()
        initPlaceholder()
        val editView = requireView().findViewById<ImageView>(R.id.mEditDiary)
        editView.setOnClickListener { view -> openEditor(this, view) }
    }

    /**
     * With the default false it reads the diary by the "addTime" argument and publishes it to
     * ModelStore; onResume passes true to reuse that shared model after an update. A missing
     * argument or an empty result list throws.
     */
    fun loadDiaryContent(useGlobalModel: Boolean = false) {
        diaryContent = if (!useGlobalModel) {
            val addTime = arguments?.getLong("addTime")
            val diaryList = mDiaryDao.getDiariesByAddTime(addTime!!)
            val temp = diaryList?.get(0)!!
            ModelStore.getInstance().diaryContentData = temp
            temp
        } else {
            ModelStore.getInstance().diaryContentData
        }
        val cover = diaryContent.diaryCover
        if (cover != null && !cover.isBlank()) {
            Glide.with(this).load(diaryContent.diaryCover)
                .error(R.drawable.img_load_fail1)
                .into(requireView().findViewById<ImageView>(R.id.mCoverBg))
            coverPath = cover
            // Only local covers need uploading
            var shouldUpload = true
            if (coverPath.isEmpty()) shouldUpload = false
            if (coverPath.startsWith("http")) shouldUpload = false
            if (shouldUpload) {
                try {
                    uploadLocalFile(coverPath, "cover")
                } catch (ignored: Exception) {}
            }
        } else {
            val bgView = requireView().findViewById<ImageView>(R.id.mCoverBg)
            bgView.setBackgroundResource(R.mipmap.diary_bg_nor_top)
        }
        // An out-of-range index falls back to white, e.g. diaryBg 9 with 8 entries shows index 0.
        var bgIndex = diaryContent.diaryBg!!
        if (bgIndex >= backgroundResIds.size) {
            bgIndex = 0
        }
        if (backgroundResIds.isNotEmpty()) {
            val bgView = requireView().findViewById<ImageView>(R.id.mImgBg)
            bgView.setImageResource(backgroundResIds[bgIndex])
        }
        val titleText = diaryContent.diaryTitle
        if (titleText == null || titleText.isBlank()) {
            mRichTitleTmp.visibility = View.GONE
        } else {
            mRichTitleTmp.visibility = View.VISIBLE
            mRichTitleTmp.text = diaryContent.diaryTitle
        }
        val timeView = requireView().findViewById<TextView>(R.id.mDiaryTime)
        timeView.text = TimeUtils.formatTime(diaryContent.diaryTime!!, "yyyy.MM.dd HH:mm")
        val content = diaryContent.diaryContent
        val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
        // Text size falls back to 16 when unset; the colour string must be one Color.parseColor
        // accepts.
        rich.setTextSize(diaryContent.diaryTextSize ?: 16)
        rich.setTextColor(Color.parseColor(diaryContent.diaryTextColor))
        // Only the "zhankukuaileti" text type gets the bundled asset font; every other value uses
        // the default typeface.
        val typeface = if (diaryContent.diaryTextType == "zhankukuaileti") {
            createTypeface(fontPaths[0])
        } else {
            Typeface.DEFAULT
        }
        rich.setTextTypeface(typeface)
        val listType = object : TypeToken<List<HyperEditDataNew>>() {}.type
        try {
            // A malformed JSON string is logged and nothing is rendered, leaving the view as it
            // was.
            val list = Gson().fromJson<List<HyperEditDataNew>>(content, listType)
            renderContent(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun renderContent(hyperEditDataList: List<HyperEditDataNew>?) {
        // Null or empty content returns before clearContent, so blocks already shown stay in
        // place.
        if (hyperEditDataList == null || hyperEditDataList.isEmpty()) return
        val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
        rich.clearContent()
        for (item in hyperEditDataList) {
            // Type 1 appends a text block and type 2 an image at the end; other types are skipped.
            when (item.type) {
                1 -> {
                    val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
                    rich.addEditData(rich.lastIndex, item)
                }
                2 -> {
                    val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
                    val path = item.imagePath
                    rich.addImage(rich.lastIndex, path)
                    // Only local images need uploading
                    var shouldUpload = true
                    // A null image path throws here; only non-http paths are sent for upload.
                    if (path!!.startsWith("http")) shouldUpload = false
                    if (shouldUpload) {
                        try {
                            uploadLocalFile(path, "content")
                        } catch (ignored: Exception) {}
                    }
                }
            }
        }
    }

    fun uploadLocalFile(localPath: String, attachmentType: String) {
        // Offline, the upload is skipped outright; it is only tried again the next time the
        // content is loaded.
        if (!NetworkUtils.isNetworkAvailable()) return
        ThreadUtils.runInBackground {
            downloadAndSaveMedia(localPath, this, attachmentType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_diary, container, false)
    }

    override fun onDestroyView() {
        // Clears the shared activity holders that setupViews filled, so they do not keep this
        // activity after the view is gone.
        ActivityHolder.activity = null
        FragmentHolder.activity = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val updated = ModelStore.getInstance().updateStore
        // The flag is cleared before reloading, so one update leads to exactly one reload, from
        // the shared ModelStore model.
        if (updated) {
            ModelStore.getInstance().updateStore = false
            registerImageLoader()
            loadDiaryContent(useGlobalModel = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "日记预览页")
        // The DAOs must exist before loadDiaryContent, which queries mDiaryDao right after
        // setupViews.
        mDiaryDao = DatabaseManager.getInstance().getDao(
            DiaryDao::class.java,
            DiaryContentModel::class.java
        )
        mMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        setupViews()
        loadDiaryContent()
    }

    override fun saveContent() {
        if (contentChanged) {
            // Serialises the current rich-view blocks, now holding remote image paths, together
            // with coverPath back into the diary row.
            val rich = requireView().findViewById<HyperTextView>(R.id.mRichContent)
            val editData = rich.getEditData()
            val json = Gson().toJson(editData)
            diaryContent.diaryContent = json
            diaryContent.diaryCover = coverPath
            mDiaryDao.update(diaryContent, null)
            contentChanged = false
        }
        super.saveContent()
    }

    fun initPlaceholder() {
    }

    fun registerImageLoader() {
        // The shared ImageLoader keeps only a weak reference, so it never holds this fragment;
        // calls that arrive after the fragment is gone or detached load nothing.
        val fragmentRef = WeakReference(this)
        ImageLoader.getInstance().setImageLoader { path, target, position ->
            val fragment = fragmentRef.get()
            if (fragment != null && fragment.isAdded) {
                loadImageInto(fragment, path, target, position)
            }
        }
    }
}
